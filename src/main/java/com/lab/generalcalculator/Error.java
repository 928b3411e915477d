/*
 * Static checks on the two MainActivity buffers that remove the newest entry when it forms an
 * invalid sequence, plus a routine that removes the last entry on request. buffer holds an
 * internal form of the expression and buffer0 the text shown in textView, and every removal trims
 * the two by separate counts because one display symbol can take several internal characters.
 * errorCounter gates each check method, and the checks decrement it when they reject an entry.
 * engineCounter follows opening parentheses and function markers. delete adjusts engineCounter and
 * clears the result view, while errorDelete does neither, so callers of errorDelete change the
 * counters themselves.
 */
package com.lab.generalcalculator;

public class Error {

    // Removes trailing characters from both buffers, keeping engineCounter in step with removed parentheses/functions
    public static void delete(int num, int num0){
        // Removing a ')' reopens a level, so the counter goes up. Both tests read the internal
        // last char before anything is deleted, so a ')' never also reaches the decrement below.
        if(MainActivity.engineCounter>=0) {
            char lastChar = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
            if (lastChar == ')')
                MainActivity.engineCounter++;
        }

        // Removing '(' or one of these function letters closes the level it opened; the decrement
        // is skipped at zero, so this step never takes the counter below zero.
        if(MainActivity.engineCounter>0) {
            char lastChar = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
            if ("(qsctegl".indexOf(lastChar) != -1)
                MainActivity.engineCounter--;
        }
            // num and num0 are separate because one display symbol may take several internal
            // characters; each must not exceed its buffer's length or StringBuilder.delete throws.
            MainActivity.buffer.delete(MainActivity.buffer.length() - num, MainActivity.buffer.length());
            MainActivity.buffer0.delete(MainActivity.buffer0.length() - num0, MainActivity.buffer0.length());

            MainActivity.textView.setText(MainActivity.buffer0);
            // Any shown result is cleared because the expression it came from has changed.
            MainActivity.TextViewResult.setText("");

    }

    /**
     * Removes the newest entry, choosing the counts from the last characters. The operator,
     * parenthesis and function branches test the internal char, while the π, e and % branches test
     * the display char, so branch order decides which rule applies. When errorCounter is -1 or
     * lower nothing is removed and the counter is only incremented.
     */
    public static void checkLastError(){

        if(MainActivity.errorCounter>-1){

            char cal = MainActivity.buffer.charAt(MainActivity.buffer.length() -1);
            char cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            if("+-*/^()".indexOf(cal)!=-1){
                if(cal == '('){
                    // '(' takes two internal characters but one display character.
                    delete(2, 1);

                    if(MainActivity.errorCounter > 0) {
                        cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                        cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                        // An internal '*' at the end with no '×' at the display end has no visible
                        // symbol, so two more internal characters go and the display stays as it
                        // is.
                        if(cal=='*' && "×".indexOf(cal0)==-1){
                            errorDelete(2,0);
                        }
                    }
                }
                else{
                    delete(2, 1);
                }

            }
            else if("scteg".indexOf(cal)!=-1){

                // These functions take four display characters and two internal ones.
                delete(2, 4);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    if(cal=='*' && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("l".indexOf(cal)!=-1){

                // This function takes three display characters and two internal ones.
                delete(2, 3);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    if(cal=='*' && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }
            else if("q".indexOf(cal)!=-1)
            {
                // This function takes two display characters and two internal ones.
                delete(2, 2);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    if(cal=='*' && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("π".indexOf(cal0)!=-1)
            {
                // π takes eleven internal characters for one display character. errorDelete is
                // used here, so engineCounter and the result view are left unchanged.
                errorDelete(11, 1);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    if(cal=='*' && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("e".indexOf(cal0)!=-1)
            {
                // The display 'e' constant is reached only when the internal last char matched
                // none of the earlier letters; like π it takes eleven internal characters.
                errorDelete(11, 1);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    if(cal=='*' && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("%".indexOf(cal0)!=-1)
            {
                // % takes four internal characters for one display character.
                errorDelete(4,1);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    if(cal=='*' && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else{
                // Any other entry, such as a digit, is one character in each buffer.
                delete(1, 1);
            }

        }
        else
            MainActivity.errorCounter++;
    }

    /**
     * Rejects a space, dot or operator typed right after another one by comparing the last two
     * display characters; the newer one is removed and the earlier one kept, e.g. display "5+×"
     * becomes "5+". A rejected '.' or ' ' costs one internal character, any other symbol two.
     */
    public static void checkOperaterOverlap(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            if((" .+-×÷^".indexOf(before)!=-1) && (" .+-×÷^".indexOf(entered)!=-1)){

                MainActivity.errorCounter--;
                if(entered == '.' || entered == ' ')
                    delete(1,1);
                else
                    delete(2,1);
            }

        }
    }

    public static void checkLeftParenOverlap(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            // '-' is not in the set, so "(-" is kept, while "(×" loses its '×'.
            if(before=='(' && (".+×÷^".indexOf(entered)!=-1)){

                MainActivity.errorCounter--;

                if(entered == '.')
                    delete(1,1);
                else
                    delete(2,1);
            }

        }
    }

    /**
     * Rejects ')' right after an operator, dot or '('. If the internal buffer ends with ')',
     * delete raises engineCounter back by one. One internal character goes when the earlier char
     * is '.', two otherwise.
     */
    public static void checkRightParenOverlap(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            if(entered == ')' &&(".+-×÷^(".indexOf(before)!=-1)){

                MainActivity.errorCounter--;

                if(before == '.')
                    delete(1,1);
                else
                    delete(2,1);
            }

        }
    }

    public static void checkDotError(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            // A dot is removed when it follows ')', π, e or %.
            if(")πe%".indexOf(before)!=-1 && '.' == entered){
                MainActivity.errorCounter--;
                delete(1,1);
            }

        }

    }

    public static void checkLeftParenError(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            // A '(' is removed when it directly follows a number, dot, ')', π, e or %; errorDelete
            // leaves engineCounter alone, so it is decremented here by hand.
            if(".)0123456789πe%".indexOf(before)!=-1 && '(' == entered){
                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,1);
            }

        }
    }

    public static void checkEngineFourError(){

        if(MainActivity.errorCounter>1){

            // A four-character function display fills the last four positions, so its first char
            // is at length-4 and the char before it at length-5.
            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -5);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -4);

            if(".)0123456789πe%".indexOf(before)!=-1 && "sctel".indexOf(entered)!=-1){

                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,4);
            }

        }
    }

    public static void checkEngineThreeError(){

        if(MainActivity.errorCounter>1){

            // A three-character display starting with 'l' fills the last three positions; the char
            // before it is at length-4.
            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -4);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -3);

            if(".)0123456789πe%".indexOf(before)!=-1 && "l".indexOf(entered)!=-1){

                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,3);
            }

        }
    }

    public static void checkEngineTwoError(){

        if(MainActivity.errorCounter>1){

            // A two-character display starting with '√' fills the last two positions; the char
            // before it is at length-3.
            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -3);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);

            if(".)0123456789πe%".indexOf(before)!=-1 && "√".indexOf(entered)!=-1){

                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,2);
            }

        }
    }

    public static void checkNumberError(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            // A digit, π or e is removed when it follows ')' or %.
            if(")%".indexOf(before)!=-1 &&"0123456789πe".indexOf(entered)!=-1){
                MainActivity.errorCounter--;
                delete(1,1);
            }
        }
    }

    /**
     * Treats the last two display characters as one entry that starts with '^'. If the char before
     * it is a space, dot, operator, '(' or %, errorCounter is decremented twice and engineCounter
     * once, then four internal and two display characters are removed.
     */
    public static void checkPowerOverlap(){

        if(MainActivity.errorCounter>2){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -3);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);

            if(" .+-×÷^(%".indexOf(before)!=-1 &&"^".indexOf(entered)!=-1){

                MainActivity.errorCounter--;
                MainActivity.errorCounter--;

                MainActivity.engineCounter--;

                errorDelete(4,2);

            }
        }
    }

    /**
     * Trims both buffers and refreshes the display only; unlike delete it leaves engineCounter and
     * the result view untouched.
     */
    public static void errorDelete(int num, int num0){

        MainActivity.buffer.delete(MainActivity.buffer.length() -num,MainActivity.buffer.length());
        MainActivity.buffer0.delete(MainActivity.buffer0.length() -num0,MainActivity.buffer0.length());

        MainActivity.textView.setText(MainActivity.buffer0);

    }

    public static void checkEPiError(){

        if(MainActivity.errorCounter>1){

            char before = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char entered = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            // A digit is removed when it follows π or e.
            if("πe".indexOf(before)!=-1 && ("0123456789".indexOf(entered)!=-1)){

                MainActivity.errorCounter--;
                delete(1,1);

            }
        }
    }
}
