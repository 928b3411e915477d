/*
 * Evaluates an infix expression string to a double with one stack of numbers and one of operator
 * characters. performance scans left to right. Before pushing a binary operator it applies stacked
 * ones of equal or higher priority, and EngineCompute's checks decide which symbols open a group,
 * close one, or may be reduced. compute pops operands and pushes the result back, and whatever is
 * still stacked is applied when the string ends.
 */
package com.lab.generalcalculator;

import java.util.LinkedList;

public class MathIdentify {

    public static class PerformComputer {

        /**
         * One instance is shared by all calls and handles the binary operators in compute.
         */
        private static final MathMethod method = new ImpMathMethod();

        //计算 MainActivity.buffer 的表达式: ^ 先于负号, 负号先于 * /, * / 先于 + -, 同级从左到右
        public static double performance(String expression) {
            // Runs before any other EngineCompute call of each evaluation.
            EngineCompute.createEngineOperater(true);
            LinkedList<Double> numberStack = new LinkedList<>();
            LinkedList<Character> operatorStack = new LinkedList<>();
            // Starts true, so a leading '-' is a sign; a number clears it, and an opening or
            // binary symbol sets it again.
            boolean numberDue = true;  //此处应为数字, '-' 即负号

            for (int i = 0; i < expression.length(); i++) {
                char symbol = expression.charAt(i);
                if (Character.isDigit(symbol) || symbol == '.') {
                    int start = i;
                    // Takes the whole run of digits and dots greedily; a run such as "1.2.3" makes
                    // parseDouble throw NumberFormatException.
                    while (i + 1 < expression.length() && (Character.isDigit(expression.charAt(i + 1)) || expression.charAt(i + 1) == '.')) {
                        i++;
                    }
                    numberStack.add(Double.parseDouble(expression.substring(start, i + 1)));
                    numberDue = false;
                } else if (symbol == ' ') {
                    continue;
                } else if (symbol == '-' && numberDue) {
                    // A sign becomes 0 - x, with 0.0 as the left operand and '~' ranked above *
                    // and /, so "8 / -2 * 2" gives 8 / (0 - 2) = -4, then -4 * 2 = -8.
                    numberStack.add(0.0);
                    operatorStack.add('~');
                } else if (EngineCompute.orLinkedlist(symbol)) {
                    operatorStack.add(symbol);
                    numberDue = true;
                } else if (EngineCompute.orSender(symbol)) {
                    // Reduces down to the group's opening entry, which is then either applied as a
                    // one-operand function or dropped.
                    while (EngineCompute.andLinkedlist(symbol, operatorStack)) {
                        compute(operatorStack.removeLast(), numberStack);
                    }
                    if (EngineCompute.orTakeSender(symbol, operatorStack)) {
                        compute(operatorStack.removeLast(), numberStack);
                    } else {
                        operatorStack.removeLast();
                    }
                } else {
                    while (!operatorStack.isEmpty() && EngineCompute.andLinkedlist(symbol, operatorStack)
                            && priority(operatorStack.getLast()) >= priority(symbol)) {
                        compute(operatorStack.removeLast(), numberStack);
                    }
                    operatorStack.add(symbol);
                    numberDue = true;
                }
            }
            while (!operatorStack.isEmpty()) {
                compute(operatorStack.removeLast(), numberStack);
            }
            // An empty or all-space expression leaves the number stack empty, and getLast then
            // throws NoSuchElementException.
            return numberStack.getLast();
        }

        private static int priority(char operator) {
            // Halving the index gives + and - 0, * and / 1, ~ 2, ^ 3; a character not in the
            // string gives -1 / 2 = 0 in integer division, the level of + and -.
            return "+-*/~~^^".indexOf(operator) / 2;
        }

        //二元运算符经 MathMethod, 函数字母经 EngineCompute
        private static void compute(char operator, LinkedList<Double> numberStack) {
            // The top value is the right operand, so stack [8, 2] with '/' gives 8 / 2; the
            // default case consumes only this one value.
            double second = numberStack.removeLast();
            switch (operator) {
                case '+': numberStack.add(method.add(numberStack.removeLast(), second)); break;
                case '-': case '~': numberStack.add(method.sub(numberStack.removeLast(), second)); break;
                case '*': numberStack.add(method.mult(numberStack.removeLast(), second)); break;
                case '/': numberStack.add(method.div(numberStack.removeLast(), second)); break;
                case '^': numberStack.add(method.power(numberStack.removeLast(), second)); break;
                default: numberStack.add(EngineCompute.engineCompute(operator, second));
            }
        }
    }
}
