/*
 * Implements MathMethod by handing each operation to java.lang.Math or a plain arithmetic
 * operator. Every method also stores its return value in the public field result, so that field
 * holds the value from the latest call on this instance.
 */
package com.lab.generalcalculator;

public class ImpMathMethod implements MathMethod {


    /**
     * Holds 0.0 until the first call.
     */
    public double result;


    @Override
    public double add(double first, double second) {
        result = first + second;
        return result;
    }

    @Override
    public double sub(double first, double second) {
        result = first - second;
        return result;
    }

    @Override
    public double div(double first, double second) {
        // Floating-point division: a zero divisor gives Infinity, -Infinity or NaN, not an
        // exception.
        result = first/second;
        return result;
    }

    @Override
    public double mult(double first, double second) {
        result = first * second;
        return result;
    }


    /**
     * trigType is ignored; value is in radians, as Math.sin expects, and the same holds for cos
     * and tan.
     */
    @Override
    public double sin(char trigType, double value) {
        result = Math.sin(value);
        return result;
    }

    @Override
    public double cos(double value) {
        result = Math.cos(value);
        return result;
    }

    @Override
    public double tan(double value) {

        result = Math.tan(value);
        return result;
    }

    @Override
    public double sinh(double value) {
        result = Math.sinh(value);
        return result;
    }

    @Override
    public double cosh(double value) {
        result = Math.cosh(value);

        return result;
    }

    @Override
    public double tanh(double value) {
        result = Math.tanh(value);

        return result;
    }

    /**
     * Inputs outside [-1, 1] give NaN, here and in acos.
     */
    @Override
    public double asin(double value) {
        result = Math.asin(value);

        return result;
    }

    @Override
    public double acos(double value) {
        result = Math.acos(value);
        return result;
    }

    @Override
    public double atan(double value) {
        result = Math.atan(value);
        return result;
    }

    /**
     * Base-10 logarithm, while ln below uses base e; a zero input gives -Infinity, a negative one
     * NaN.
     */
    @Override
    public double log(double value) {
        result = Math.log10(value);
        return result;
    }

    @Override
    public double ln(double value) {
        result = Math.log(value);
        return result;
    }

    /**
     * A negative input gives NaN.
     */
    @Override
    public double sqrt(double value) {
        result = Math.sqrt(value);
        return result;
    }

    @Override
    public double power(double base, double exponent) {
        result = Math.pow(base,exponent);
        return result;
    }

    /**
     * The second argument is ignored, here and in power3.
     */
    @Override
    public double power2(double base, double unused) {
        result = Math.pow(base,2);
        return result;
    }

    @Override
    public double power3(double base, double unused) {
        result = Math.pow(base,3);
        return result;
    }

    @Override
    public double exp(double value) {
        result = Math.exp(value);
        return result;
    }

    @Override
    public double abs(double value) {
        result = Math.abs(value);
        return result;
    }

    @Override
    public double PI() {
        result = Math.PI;
        return result;
    }

    @Override
    public double E() {
        result = Math.E;
        return result;
    }
}
