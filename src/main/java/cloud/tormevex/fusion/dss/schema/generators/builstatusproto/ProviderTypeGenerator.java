/*
 * Picks one provider type at random for a BuildStatusUpdate.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import cloud.tormevex.fusion.dss.schema.generated.proto.BuildStatusProtos;
import cloud.tormevex.fusion.dss.schema.generators.SampleableGenerator;

import com.google.common.collect.ImmutableList;
import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

public class ProviderTypeGenerator extends SampleableGenerator<BuildStatusProtos.BuildStatusUpdate.ProviderType> {

    public ProviderTypeGenerator() {
        super(BuildStatusProtos.BuildStatusUpdate.ProviderType.class);
    }

    @Override
    public BuildStatusProtos.BuildStatusUpdate.ProviderType generate(SourceOfRandomness random, GenerationStatus status) {
        // choose is uniform over the three listed values, so each appears about a third of the
        // time. A provider type not in this list is never generated, so a new provider needs an
        // entry here to be covered by tests.
        return random.choose(ImmutableList.of(
                BuildStatusProtos.BuildStatusUpdate.ProviderType.BITBUCKET,
                BuildStatusProtos.BuildStatusUpdate.ProviderType.GITHUB,
                BuildStatusProtos.BuildStatusUpdate.ProviderType.UNKNOWN));
    }
}
