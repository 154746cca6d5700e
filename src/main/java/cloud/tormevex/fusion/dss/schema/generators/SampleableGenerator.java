/*
 * Adds a no-argument sample() to quickcheck generators so a value can be drawn outside a property
 * run. It uses one random source and one generation status, both held statically and shared by
 * every subclass.
 */
package cloud.tormevex.fusion.dss.schema.generators;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.generator.Generator;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

import java.util.List;
import java.util.Random;

public abstract class SampleableGenerator<T> extends Generator<T> {

    /**
     * Unseeded Random, so sample() output differs between runs and cannot be replayed.
     */
    static SourceOfRandomness defaultRandom = new SourceOfRandomness(new Random());
    static GenerationStatus defaultStatus = new GenerationStatus() {
        @Override
        public int size() {
            return 0;
        }

        @Override
        public int attempts() {
            return 0;
        }
    };

    protected SampleableGenerator(Class<T> type) {
        super(type);
    }

    protected SampleableGenerator(List<Class<T>> types) {
        super(types);
    }

    public T sample() {
        return generate(defaultRandom, defaultStatus);
    }
}
