package com.lab.generalcalculator;

import java.util.LinkedList;

public class EngineCompute {

    //創建符號值和放入堆疊值給一個temp
    public static char toLinkedlist, toSender;
    public static char sqrtToLinkedlist, sqrtToSender;
    public static char sinToLinkedlist, sinToSender;
    public static char cosToLinkedlist, cosToSender;
    public static char tanToLinkedlist, tanToSender;
    public static char expToLinkedlist, expToSender;
    public static char logToLinkedlist, logToSender;
    public static char lnToLinkedlist, lnToSender;

    /**
     * Example: createEngineOperater(true) makes sinToLinkedlist 's' and sinToSender ')', while
     * createEngineOperater(false) makes them ')' and 's'. Every field is reassigned on each call,
     * so the last call sets the direction for all callers.
     */
    public static void createEngineOperater(boolean isOpen) {
        if (isOpen) {
            toLinkedlist  = '(';
        } else {
            toLinkedlist  = ')';
        }

        if (isOpen) {
            toSender  = ')';
        } else {
            toSender  = '(';
        }

        if (isOpen) {
            sqrtToLinkedlist  = 'q';
        } else {
            sqrtToLinkedlist  = ')';
        }

        if (isOpen) {
            sqrtToSender  = ')';
        } else {
            sqrtToSender  = 'q';
        }

        if (isOpen) {
            sinToLinkedlist  = 's';
        } else {
            sinToLinkedlist  = ')';
        }

        if (isOpen) {
            sinToSender  = ')';
        } else {
            sinToSender  = 's';
        }

        if (isOpen) {
            cosToLinkedlist  = 'c';
        } else {
            cosToLinkedlist  = ')';
        }

        if (isOpen) {
            cosToSender  = ')';
        } else {
            cosToSender  = 'c';
        }

        if (isOpen) {
            tanToLinkedlist  = 't';
        } else {
            tanToLinkedlist  = ')';
        }

        if (isOpen) {
            tanToSender  = ')';
        } else {
            tanToSender  = 't';
        }

        if (isOpen) {
            expToLinkedlist  = 'e';
        } else {
            expToLinkedlist  = ')';
        }

        if (isOpen) {
            expToSender  = ')';
        } else {
            expToSender  = 'e';
        }

        if (isOpen) {
            logToLinkedlist  = 'g';
        } else {
            logToLinkedlist  = ')';
        }

        if (isOpen) {
            logToSender  = ')';
        } else {
            logToSender  = 'g';
        }

        if (isOpen) {
            lnToLinkedlist  = 'l';
        } else {
            lnToLinkedlist  = ')';
        }

        if (isOpen) {
            lnToSender  = ')';
        } else {
            lnToSender  = 'l';
        }
    }



    /**
     * Trig letters take degrees and convert them to radians first, e.g. 's' with 30 gives
     * sin(PI/6), about 0.5. The letters 'q', 'e', 'g' and 'l' pass the value straight to Math, so
     * a negative square root gives NaN and a log of zero gives negative infinity, not an
     * exception.
     */
    public static double engineCompute(char operator, double number) {
        switch (operator) {
            case 'q':return Math.sqrt(number);
            case 's':  return Math.sin(number * Math.PI/180);
            case 'c':  return Math.cos(number * Math.PI/180);
            case 't':  return Math.tan(number * Math.PI/180);
            case 'e': return Math.exp(number);
            case 'g': return Math.log10(number);
            case 'l': return Math.log(number);
            default:
                // Any other character, including '(' and ')', raises an ArithmeticException naming
                // it.
                throw new ArithmeticException(operator + " not defined");
        }
    }
    /**
     * True when symbol equals any of the eight ...ToLinkedlist fields, i.e. it opens a group or a
     * function under the current direction. With isOpen false all eight are ')', so only ')'
     * matches.
     */
    public static boolean orLinkedlist(char symbol) {
        return  symbol == toLinkedlist    ||
                symbol == sqrtToLinkedlist || symbol == sinToLinkedlist || symbol == cosToLinkedlist || symbol == tanToLinkedlist
                ||symbol == expToLinkedlist ||symbol == logToLinkedlist ||symbol == lnToLinkedlist;
    }
    /**
     * Mirror of orLinkedlist over the ...ToSender fields. With isOpen true all eight are ')', so
     * only ')' matches.
     */
    public static boolean orSender(char symbol) {
        return  symbol == toSender    ||
                symbol == sqrtToSender || symbol == sinToSender || symbol == cosToSender || symbol == tanToSender
                ||symbol == expToSender ||symbol == logToSender ||symbol == lnToSender;
    }

    /**
     * True when the top of operatorStack is none of the opener symbols. Only the last element is
     * read, and getLast throws NoSuchElementException on an empty list, so callers must check for
     * emptiness first.
     */
    public static boolean andLinkedlist(char symbol, LinkedList<Character> operatorStack) {
        return operatorStack.getLast() != toLinkedlist    &&
                operatorStack.getLast() != sqrtToLinkedlist &&
                operatorStack.getLast() != sinToLinkedlist &&
                operatorStack.getLast() != cosToLinkedlist &&
                operatorStack.getLast() != tanToLinkedlist &&
                operatorStack.getLast() != expToLinkedlist &&
                operatorStack.getLast() != logToLinkedlist &&
                operatorStack.getLast() != lnToLinkedlist;

    }
    /**
     * True when the top of operatorStack is a function opener. Unlike andLinkedlist it leaves out
     * toLinkedlist, so a bare '(' under isOpen true does not match. It carries the same
     * empty-stack precondition.
     */
    public static boolean orTakeSender(char symbol, LinkedList<Character> operatorStack) {
        return operatorStack.getLast() == sqrtToLinkedlist
                || operatorStack.getLast() == sinToLinkedlist
                || operatorStack.getLast() == cosToLinkedlist
                || operatorStack.getLast() == tanToLinkedlist
                || operatorStack.getLast() == expToLinkedlist
                || operatorStack.getLast() == logToLinkedlist
                || operatorStack.getLast() == lnToLinkedlist;
    }
}
