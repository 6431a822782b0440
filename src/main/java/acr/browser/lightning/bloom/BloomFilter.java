/*
 * Bloom filter: putAll sets hashCount bits per item, and test answers true only if all of that
 * item's bits are set, so false is certain and true may be a false positive. The constructor sizes
 * the bit count and hash count from the expected insertions and the target rate. Both methods
 * derive an item's positions from one HashFunction value by double hashing, and they must use
 * identical arithmetic for test to find what putAll set.
 */
package acr.browser.lightning.bloom;

import acr.browser.lightning.Preconditions;
import acr.browser.lightning.bloom.hashing.HashFunction;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collection;

import kotlin.math.MathKt;

public final class BloomFilter<T> implements MembershipTest<T>, Serializable {
    private final HashFunction<T> hashFunction;
    private final int bitCount;
    private final int hashCount;
    private final BitSet bits;

    public BloomFilter(int expectedInsertions, double falsePositiveRate, HashFunction<T> hashingAlgorithm) {
        this.hashFunction = hashingAlgorithm;
        // bits = -n * ln(p) / (ln 2)^2
        double numerator = (-expectedInsertions) * Math.log(falsePositiveRate);
        double denominator = Math.log(2.0d) * Math.log(2.0d);
        // For example, n = 1000 and p = 0.01 gives 4605.2 / 0.4805, which rounds to 9585 bits.
        int optimalBits = MathKt.roundToInt(numerator / denominator);
        // Clamped to 1, because a rate of 1 or more makes the logarithm zero or positive and would
        // yield no bits.
        this.bitCount = optimalBits < 1 ? 1 : optimalBits;
        // hashes = ln 2 * bits / n
        double scaledBits = Math.log(2.0d) * this.bitCount;
        // Continuing the example: 0.693 * 9585 / 1000 = 6.64, which rounds to 7 hashes.
        int optimalHashes = MathKt.roundToInt(scaledBits / expectedInsertions);
        this.hashCount = optimalHashes < 1 ? 1 : optimalHashes;
        this.bits = new BitSet(this.bitCount);
    }

    @Override
    public boolean test(T obj) {
        int hash = this.hashFunction.hash(obj);
        // The upper 16 bits are the step, the lower 16 bits the first index.
        int step = Preconditions.upperHalf(hash);
        // size() is the BitSet's allocated width, a multiple of 64 and at least bitCount, and
        // putAll takes the same value, so both sides index alike.
        int size = this.bits.size();
        int count = this.hashCount;
        int combined = Preconditions.lowerHalf(hash);
        int index = 0;
        while (index < count) {
            // Masking the sign bit keeps the index non-negative after combined overflows from
            // adding step.
            if (!this.bits.get((Integer.MAX_VALUE & combined) % size)) {
                return false;
            }
            index++;
            combined += step;
        }
        return true;
    }

    public void putAll(Collection<? extends T> collection) {
        for (T obj : collection) {
            int hash = this.hashFunction.hash(obj);
            int combined = Preconditions.lowerHalf(hash);
            int step = Preconditions.upperHalf(hash);
            int size = this.bits.size();
            int count = this.hashCount;
            for (int i = 0; i < count; i++) {
                this.bits.set((Integer.MAX_VALUE & combined) % size);
                combined += step;
            }
        }
    }
}
