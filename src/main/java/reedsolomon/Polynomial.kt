/*
 * Implements several unrelated roles in one type: each constructor sets kind and decides what
 * owner and key hold, and every method casts those two fields to the types of one role. With a
 * ModulusGF and an IntArray it is a polynomial whose coefficients, stored highest degree first,
 * are combined modulo 929; with a GenericGF it encodes Reed-Solomon parity, caching generator
 * polynomials in key. Other constructors make a reference map drained through a ReferenceQueue, a
 * versioned value updated by update, or a provider whose get wraps another InstanceProvider's API.
 * Calling a method of a role the constructor did not set up fails with a ClassCastException.
 */
package reedsolomon

import references.ReferenceMap
import maps.IdentityMap
import app.api.BasketApi
import app.api.UserApi
import app.repository.BasketRepository
import app.repository.ServiceHolder
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.atomic.AtomicReference
import galois.GenericGF
import galois.GenericGFPoly
import modulus.ModulusGF
import inject.InstanceProvider
import versioning.VersionedValue
import callbacks.Callback
import state.MutableValue
import state.ObservableValue
import values.ValueFactory
import wrappers.ValueWrapper

class Polynomial : InstanceProvider {
    /**
     * Chooses the branch taken in size, get and toString; toString prints terms only for kind 5,
     * the ModulusGF polynomial.
     */
    var kind = 0

    /**
     * Meaning depends on the constructor: field, reference map, mutable value, atomic reference or
     * outer object, with key as its partner (coefficients, queue, wrapper, generator cache or
     * provider).
     */
    val owner: Any?
    val key: Any?

    constructor(owner: Any?, provider: InstanceProvider?, kind: Int) {
        // Provider role: get reads key as an InstanceProvider, and kind 6 selects BasketRepository
        // over ServiceHolder.
        this.kind = kind
        this.owner = owner
        this.key = provider
    }

    constructor(referenceMap: ReferenceMap<*>, function: Callback<out Int?>?) {
        // With kind 0, size reads the map directly without draining the queue.
        kind = 0
        owner = referenceMap
        key = function
    }

    constructor() : this(null as Any?) {}
    constructor(key: Any?) {
        kind = 2
        // The version starts at Int.MIN_VALUE, so the first update stores MIN_VALUE + 1.
        owner = ValueFactory.create(VersionedValue(Int.MIN_VALUE, key))
        // The same created object is read as an ObservableValue here and as a MutableValue in
        // update.
        this.key = ValueWrapper(owner as ObservableValue<*>)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Any kind except 3 gets a 16-slot reference map plus the queue that expungeStaleEntries
        // drains.
        if (kind != 3) {
            owner = ReferenceMap(arrayOfNulls<Reference<*>>(16))
            key = ReferenceQueue<Any>()
        } else {
            owner = AtomicReference<Any>()
            key = IdentityMap<Any>()
        }
    }

    constructor(fld: ModulusGF, coefficients: IntArray) {
        kind = 5
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        owner = fld
        var coefficientsLength = coefficients.size
        // Example: [0, 0, 5, 1] stops at firstNonZero = 2 and keeps [5, 1]; a single [0] is stored
        // unchanged.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                // An all-zero input reuses the field zero's coefficient array, so isZero sees 0 at
                // index 0.
                key = fld.zero.key as IntArray
            } else {
                coefficientsLength = coefficientsLength - firstNonZero
                val c = IntArray(coefficientsLength)
                System.arraycopy(coefficients, firstNonZero, c, 0, coefficientsLength)
                key = c
            }
        } else {
            // The caller's array is stored as given, so later writes to it change this polynomial.
            key = coefficients
        }
    }

    constructor(field: GenericGF?) {
        kind = 4
        owner = field
        key = ArrayList<GenericGFPoly?>()
        (key as MutableList<GenericGFPoly>).add(GenericGFPoly(field, intArrayOf(1)))
    }

    /**
     * Multiplies every coefficient by power through ModulusGF.multiply; power 0 returns the
     * field's zero polynomial and power 1 returns this object.
     */
    fun pow(power: Int): Polynomial {
        if (power == 0) {
            return (owner as ModulusGF).zero
        }
        if (power == 1) {
            return this
        }

        val result = IntArray((key as IntArray).size)
        val length = result.size
        for(i in 0 until length) {
            val coeff = (owner as ModulusGF).multiply((key as IntArray)[i], power)
            result[i] = coeff
        }

        return Polynomial((owner as ModulusGF), result)
    }

    fun add2(other: Polynomial): Polynomial {
        val fld = owner as ModulusGF
        if (fld != (other.owner as ModulusGF)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }

        // Arrays are aligned at their low-order end: with [1, 2, 3] and [5, 928], lengthDiff = 1,
        // so the result is [1, (2+5)%929, (3+928)%929] = [1, 7, 2].
        var smallerCoefficients = key as IntArray
        var largerCoefficients = other.key as IntArray
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        for (i in lengthDiff until largerCoefficients.size) {
            val sumItem = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % 929
            sumDiff[i] = sumItem
        }

        // The constructor strips any leading zeros the sum produced.
        return Polynomial((owner as ModulusGF), sumDiff)
    }

    /**
     * Polls until the queue is empty, removing each cleared reference from the map, so size counts
     * only live entries.
     */
    fun expungeStaleEntries() {
        var reference: Reference<*>?
        do {
            reference = (key as ReferenceQueue<*>).poll()
            if (reference != null) {
                (owner as ReferenceMap<*>).removeStale(reference)
            }
        } while (reference != null)
    }

    /**
     * Keeps the first codewords.size - ecc_count entries as data and overwrites the last ecc_count
     * entries with the remainder of data times x^ecc_count divided by the generator.
     */
    fun encodeErrorCorrection(codewords: IntArray, ecc_count: Int) {
        if (ecc_count == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val data_count = codewords.size - ecc_count
        if (data_count <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }

        // Extends the cache up to index ecc_count: with only [1] cached and ecc_count = 2, d = 1
        // and d = 2 each multiply in a factor [1, expTable[d - 1 + generatorBase]].
        if (ecc_count >= (key as List<GenericGFPoly?>).size) {
            var lastPoly = ((key as List<GenericGFPoly>))[(key as List<GenericGFPoly>).size - 1]
            for (d in (key as List<GenericGFPoly>).size..ecc_count) {
                val generatorBase = ((owner as GenericGF)).generatorBase
                ((owner as GenericGF)).checkInit()
                val nextPoly = GenericGFPoly((owner as GenericGF), intArrayOf(1, ((owner as GenericGF)).expTable[d - 1 + generatorBase]))
                lastPoly = lastPoly.multiply(nextPoly)
                (key as MutableList<GenericGFPoly?>).add(lastPoly)
            }
        }

        val generator = (key as List<GenericGFPoly>)[ecc_count]

        val data = IntArray(data_count)
        System.arraycopy(codewords, 0, data, 0, data_count)

        val field = (owner as GenericGF)
        if (data_count == 0) {
            throw IllegalArgumentException()
        }
        val coefficients: IntArray
        // Leading term must be non-zero for anything except the constant polynomial "0"
        if (data_count > 1 && data[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < data_count && data[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == data_count) {
                field.checkInit()
                coefficients = field.zero.coefficients
            } else {
                coefficients = kotlin.IntArray(data_count - firstNonZero)
                System.arraycopy(data, firstNonZero, coefficients, 0, coefficients.size)
            }
        } else {
            coefficients = data
        }

        if (ecc_count < 0) {
            throw IllegalArgumentException()
        }
        val smallerCoefficients = coefficients
        val lengthDiff = ecc_count
        // Copying into a longer array leaves ecc_count trailing zeros, which multiplies the data
        // polynomial by x^ecc_count.
        val largerCoefficients = IntArray(smallerCoefficients.size + lengthDiff)
        for (i in smallerCoefficients.indices) {
            largerCoefficients[i] = field.multiply(smallerCoefficients[i], 1)
        }
        val info = GenericGFPoly(field, largerCoefficients)

        if (field != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }

        field.checkInit()
        var quotient = field.zero
        // The generator's top coefficient is inverted once so each division step can scale by it.
        val denominatorLeadingTerm = generator.getCoefficient(generator.coefficients.size - 1)
        val inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm)

        var remainder: GenericGFPoly = info
        // Long division: each pass scales the shifted generator so it matches the remainder's top
        // term and combines them with addOrSubtract, until the remainder's degree falls below the
        // generator's or it becomes zero.
        while (
            ((remainder.coefficients.size - 1) >= (generator.coefficients.size - 1))
                                                    && !remainder.isZero()) {
          val goalpolyLeadingTerm = remainder.coefficients.size - 1
          val scale =
              field.multiply(remainder.getCoefficient(goalpolyLeadingTerm), inverseDenominatorLeadingTerm)
          val denominator = generator.multiplyByMonomial(goalpolyLeadingTerm - (generator.coefficients.size - 1), scale)
          val iterationQuotient = field.buildMonomial(goalpolyLeadingTerm - (generator.coefficients.size - 1), scale)
          quotient = quotient.addOrSubtract(iterationQuotient)
          remainder = remainder.addOrSubtract(denominator)
        }
        val quotientRemainder = arrayOf(quotient, remainder)

        val remainder2 = quotientRemainder[1].coefficients
        // A remainder shorter than ecc_count had leading zeros stripped; with ecc_count = 4 and
        // three coefficients, one 0 is written and the remainder fills the next three slots.
        val numZeroCoefficients = ecc_count - remainder2.size
        for (i in 0 until numZeroCoefficients) {
            codewords[data_count + i] = 0
        }
        System.arraycopy(remainder2, 0, codewords, data_count + numZeroCoefficients, remainder2.size)
    }

    /**
     * Horner evaluation modulo 929: for [2, 3] and a = 5 the result is (3 + multiply(5, 2)) % 929.
     */
    fun evaluateAt(a: Int): Int {
        if (a == 0) {
            // Just return the x^0 coefficient
            return coefficient(0)
        }
        val coefficients = key as IntArray?
        val size = coefficients!!.size
        if (a == 1) {
            // Just the sum of the coefficients
            var result = 0
            for (coefficient in coefficients) {
                // At a = 1 every power is 1, so the value is the coefficient sum.
                result = (result + coefficient) % 929
            }
            return result
        }
        var result = coefficients[0]
        for (i in 1 until size) {
            result = (coefficients[i] + (owner as ModulusGF).multiply(a, result)) % 929
        }

        return result
    }

    fun degree(): Int {
        return (key as IntArray).size - 1
    }

    /**
     * Coefficients are stored highest degree first, so degree 0 is the last element.
     */
    fun coefficient(degree: Int): Int {
        val coefficients: IntArray = key as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    /**
     * Kinds other than 0 drain stale references first, so the count leaves out collected entries.
     */
    fun size(): Int {
        when (kind) {
            0 -> return (owner as ReferenceMap<*>).size
            else -> {
                expungeStaleEntries()
                return (owner as ReferenceMap<*>).size
            }
        }
    }

    fun multiply(other: Polynomial): Polynomial {
        val fld = owner as ModulusGF
        if (fld != (other.owner as ModulusGF)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero() || other.isZero()) {
            return fld.zero
        }
        val aCoefficients = key as IntArray?
        val aLength = aCoefficients!!.size
        val bCoefficients = other.key as IntArray?
        val bLength = bCoefficients!!.size
        // A product of degrees m and n has m + n + 1 coefficients; every pair i, j adds into
        // product[i + j].
        val product = IntArray(aLength + bLength - 1)
        for (i in 0 until aLength) {
            val aCoeff = aCoefficients[i]
            for (j in 0 until bLength) {
                product[i + j] = (product[i + j] + (owner as ModulusGF).multiply(aCoeff, bCoefficients[j])) % 929
            }
        }
        return Polynomial(fld, product)
    }

    fun negate(): Polynomial {
        val coefficients = key as IntArray?
        val size = coefficients!!.size
        val negated = IntArray(size)
        for (i in 0 until size) {
            // The % 929 keeps a zero coefficient at 0 instead of 929; 5 becomes 924.
            negated[i] = (929 - coefficients[i]) % 929
        }
        return Polynomial((owner as ModulusGF?)!!, negated)
    }

    fun update(data: Any) {
        val mv = owner as MutableValue<Any?>
        // Reads the current version, adds one and stores data with it in a new VersionedValue.
        mv.value = VersionedValue(((mv.value as VersionedValue<*, *>).version as Number).toInt() + 1, data)
    }

    fun subtract(other: Polynomial): Polynomial {
        if (owner as ModulusGF? != other.owner as ModulusGF?) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }
        // Subtraction is addition of the coefficient-wise negation modulo 929.
        return add2(other.negate())
    }

    fun isZero(): Boolean {
        val coefficients: IntArray = key as IntArray
        // Only the first coefficient is checked, which holds because constructors strip leading
        // zeros.
        return coefficients[0] == 0
    }

    override fun get(): Any? {
        when (kind) {
            // key must be an InstanceProvider, as only the three-argument constructor sets it.
            6 -> return BasketRepository((key as InstanceProvider).get() as BasketApi)
            else -> return ServiceHolder((key as InstanceProvider).get() as UserApi)
        }
    }

    override fun toString(): String {
        when (kind) {
            5 -> {}
            else -> return super.toString()
        }
        val result = StringBuilder(8 * degree())
        var degree = degree()
        // Walks from the highest degree down, skipping zero terms and omitting a coefficient of 1
        // except on the constant: [1, 0, 928, 5] prints "x^3 + 928x + 5".
        while (degree >= 0) {
            var coefficient = coefficient(degree)
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ")
                    coefficient = -coefficient
                } else if (result.length > 0) {
                    result.append(" + ")
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient)
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x')
                    } else {
                        result.append("x^")
                        result.append(degree)
                    }
                }
            }
            degree--
        }
        return result.toString()
    }
}
