/*
 * Picks one build status at random for a BuildResult.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import cloud.tormevex.fusion.dss.schema.generated.proto.BuildStatusProtos;
import cloud.tormevex.fusion.dss.schema.generators.SampleableGenerator;

import com.google.common.collect.ImmutableList;
import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

public class BuildStatusGenerator extends SampleableGenerator<BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus> {

    public BuildStatusGenerator() {
        super(BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus.class);
    }

    @Override
    public BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus generate(SourceOfRandomness sourceOfRandomness,
                                                                                GenerationStatus generationStatus) {
        // choose draws uniformly from the four listed values, so each comes out about a quarter of
        // the time. A status missing from this list is never produced, so covering a new status in
        // tests means adding it here. The list is rebuilt on every call.
        return sourceOfRandomness.choose(ImmutableList.of(BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus.FAILED,
                BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus.INPROGRESS,
                BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus.SUCCESSFUL,
                BuildStatusProtos.BuildStatusUpdate.BuildResult.BuildStatus.UNKNOWN));
    }
}
