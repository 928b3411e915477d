/*
 * Calls the expression evaluator directly with token strings containing spaces, which it skips,
 * and covers priority, grouping, signs and division by zero.
 */
package com.lab.generalcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathIdentifyTest {

    private static double compute(String expression) {
        return MathIdentify.PerformComputer.performance(expression);
    }

    @Test
    public void powerBeforeTimesBeforePlusAndEqualLevelsLeftToRight() {
        assertEquals(24, compute("12 +3 *4 "), 0);
        assertEquals(19, compute("3 +2 ^ (4 ) "), 0);
        assertEquals(2, compute("8 /2 /2 "), 0);
        assertEquals(3, compute("9 -4 -2 "), 0);
        // Power also groups left to right: (2²)³ = 64, where right-to-left grouping would give 2⁸
        // = 256.
        assertEquals(64, compute("2 ^ (2 ) ^ (3 ) "), 0);
    }

    @Test
    public void nestedGroupsAndFunctions() {
        assertEquals(14, compute("2 * (3 +4 ) "), 0);
        assertEquals(0.5, compute(" s q900 ) ) "), 1e-9);
        assertEquals(20, compute(" (2 * (3 + q49 ) ) ) "), 0);
    }

    @Test
    public void minusWhereANumberIsDueIsASign() {
        // A leading minus is a sign because a number is due there: (0 - 5) + 2 = -3.
        assertEquals(-3, compute(" -5 +2 "), 0);
        assertEquals(-6, compute("2 * ( -3 ) "), 0);
        assertEquals(-8, compute("8 / -2 * 2 "), 0);
    }

    @Test
    public void divisionByZeroIsInfinity() {
        // Expects infinity rather than an exception.
        assertEquals(Double.POSITIVE_INFINITY, compute("1 /0 "), 0);
    }
}
