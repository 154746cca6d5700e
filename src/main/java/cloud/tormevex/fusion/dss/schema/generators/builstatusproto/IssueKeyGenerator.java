/*
 * Fills an IssueKeys message with a random list of keys. Each key is an uppercase letter, then a
 * body of letters and digits, then a dash and a four-digit number.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import cloud.tormevex.fusion.dss.schema.generated.proto.BuildStatusProtos;
import cloud.tormevex.fusion.dss.schema.generators.SampleableGenerator;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class IssueKeyGenerator extends SampleableGenerator<BuildStatusProtos.IssueKeys> {

    private static final String UPPERCASE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String NUMBERS = "0123456789";
    private static final String PROJECTKEY_BODY = UPPERCASE_CHARS + NUMBERS;
    private static final int projectBodyLength = 10;

    public IssueKeyGenerator() {
        super(BuildStatusProtos.IssueKeys.class);
    }

    @Override
    public BuildStatusProtos.IssueKeys generate(SourceOfRandomness random, GenerationStatus status) {

        return BuildStatusProtos.IssueKeys.newBuilder()
                .addAllIssueKey(IntStream.range(0, random.nextInt(0, 50))
                        .mapToObj(i -> generateIssueKey(random, status))
                        .collect(Collectors.toList()))
                .build();
    }

    private String generateIssueKey(SourceOfRandomness random, GenerationStatus status) {
        // For example, first letter A, body B7 and number 1234 give "AB7-1234". The char on the
        // left still concatenates as text because a String follows it.
        return UPPERCASE_CHARS.charAt(random.nextInt(UPPERCASE_CHARS.length())) + getProjectkeyBody(random, status) + "-" + random.nextInt(1000, 9999);
    }

    private String getProjectkeyBody(SourceOfRandomness random, GenerationStatus status) {
        // Body length is 1 to 10, so the whole prefix before the dash runs from 2 to 11
        // characters.
        int length = random.nextInt(1, projectBodyLength);

        return IntStream.range(0, length).mapToObj(i -> String.valueOf(PROJECTKEY_BODY.charAt(random.nextInt(PROJECTKEY_BODY.length()))))
                .collect(Collectors.joining(""));
    }
}
