/*
 * Declares the operations on doubles that ImpMathMethod implements: arithmetic, trigonometric,
 * hyperbolic, logarithmic, power and constant values.
 */
package com.lab.generalcalculator;

public interface MathMethod {

    double add(double first, double second);

    double sub(double first, double second);

    double div(double first, double second);

    double mult(double first, double second);

    /**
     * charTrig comes with the value; ImpMathMethod ignores it.
     */
    double sin(char charTrig,double varSin);

    double cos(double varCos);

    double tan(double varTan);

    double sinh(double varSinh);

    double cosh(double varCosh);

    double tanh(double varTanh);

    double asin(double varAsin);

    double acos(double varAcos);

    double atan(double varAtan);

    double log(double varLog);

    double ln(double varLn);

    double sqrt(double varSqrt);

    double power(double base,double exponent);

    /**
     * power2 and power3 take a second argument that ImpMathMethod ignores.
     */
    double power2(double base,double unused);

    double power3(double base,double unused);

    double exp(double varExp);

    double abs(double varAbs);

    double PI();

    double E();
}
