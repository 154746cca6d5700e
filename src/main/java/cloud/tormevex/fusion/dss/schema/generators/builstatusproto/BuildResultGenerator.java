/*
 * Produces a random BuildResult holding a plan key, a build status and a last-updated value. Each
 * comes from its own sub-generator, and all of them are fed the same random source.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import cloud.tormevex.fusion.dss.schema.generated.proto.BuildStatusProtos;
import cloud.tormevex.fusion.dss.schema.generators.SampleableGenerator;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.generator.java.lang.LongGenerator;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

public class BuildResultGenerator extends SampleableGenerator<BuildStatusProtos.BuildStatusUpdate.BuildResult> {
    private BuildStatusGenerator buildStatusGenerator = new BuildStatusGenerator();
    /**
     * Plan keys come from NonEmptyStringGenerator, so each has at least one character.
     */
    private NonEmptyStringGenerator stringGenerator = new NonEmptyStringGenerator();
    private LongGenerator longGenerator = new LongGenerator();

    public BuildResultGenerator() {
        super(BuildStatusProtos.BuildStatusUpdate.BuildResult.class);
    }

    @Override
    public BuildStatusProtos.BuildStatusUpdate.BuildResult generate(SourceOfRandomness sourceOfRandomness, GenerationStatus generationStatus) {
        // The setters run in this order and each draws from the shared random source in turn, so
        // under a fixed seed, reordering them changes which value lands in which field.
        return BuildStatusProtos.BuildStatusUpdate.BuildResult.newBuilder()
                .setPlanKey(stringGenerator.generate(sourceOfRandomness, generationStatus))
                .setBuildStatus(buildStatusGenerator.generate(sourceOfRandomness, generationStatus))
                .setLastUpdated(longGenerator.generate(sourceOfRandomness, generationStatus))
                .build();

    }
}
