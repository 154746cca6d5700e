/*
 * Makes a 40-character string of uppercase hexadecimal digits, the shape of a hexadecimal SHA-1
 * commit id.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.generator.Generator;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class CommitHashGenerator extends Generator<String> {
    private final static String HEX_DIGITS = "0123456789ABCDEF";

    protected CommitHashGenerator() {
        super(String.class);
    }

    @Override
    public String generate(SourceOfRandomness random, GenerationStatus status) {
        // nextInt(16) gives an index from 0 to 15, so every character is one of HEX_DIGITS. The 40
        // draws are joined with no separator.
        return IntStream.range(0, 40).mapToObj(i -> String.valueOf(HEX_DIGITS.charAt(random.nextInt(HEX_DIGITS.length()))))
                .collect(Collectors.joining(""));
    }
}
