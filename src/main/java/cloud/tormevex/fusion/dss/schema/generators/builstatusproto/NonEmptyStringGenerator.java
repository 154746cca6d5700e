/*
 * Generates strings that always hold at least one character. It does this by putting one random
 * character in front of whatever the plain string generator returns, even an empty string.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.generator.Generator;
import com.pholser.junit.quickcheck.generator.java.lang.CharacterGenerator;
import com.pholser.junit.quickcheck.generator.java.lang.StringGenerator;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

public class NonEmptyStringGenerator extends Generator<String> {
    private final StringGenerator stringGenerator;
    private final CharacterGenerator characterGenerator;

    public NonEmptyStringGenerator() {
        super(String.class);
        this.stringGenerator = new StringGenerator();
        this.characterGenerator = new CharacterGenerator();
    }

    @Override
    public String generate(SourceOfRandomness random, GenerationStatus status) {
        // The character is drawn first and then the tail, both from the same random source, so
        // this order fixes which random values each part consumes.
        return characterGenerator.generate(random, status) + stringGenerator.generate(random, status);
    }
}
