/*
 * Builds a random TracedEvent from a trace id string and a nested build status update. The
 * caller's random source and status are passed down to both parts, so both draw from the same
 * stream.
 */
package cloud.tormevex.fusion.dss.schema.generators;

import cloud.tormevex.fusion.dss.schema.generated.proto.TracedEventProtos;
import cloud.tormevex.fusion.dss.schema.generators.builstatusproto.BuildStatusUpdateGenerator;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.generator.java.lang.StringGenerator;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

public class TracedEventGenerator extends SampleableGenerator<TracedEventProtos.TracedEvent> {
    /**
     * This is the plain StringGenerator, so nothing here forces the trace id to be non-empty,
     * unlike the string fields of the nested update.
     */
    private StringGenerator stringGenerator = new StringGenerator();
    private BuildStatusUpdateGenerator buildStatusUpdateGenerator = new BuildStatusUpdateGenerator();

    public TracedEventGenerator() {
        super(TracedEventProtos.TracedEvent.class);
    }

    @Override
    public TracedEventProtos.TracedEvent generate(SourceOfRandomness random, GenerationStatus status) {
        return TracedEventProtos.TracedEvent.newBuilder()
                .setTraceId(stringGenerator.generate(random, status))
                .setBuildStatus(buildStatusUpdateGenerator.generate(random, status))
                .build();
    }
}
