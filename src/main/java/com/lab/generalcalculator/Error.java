package com.lab.generalcalculator;

public class Error {

    // Removes trailing characters from both buffers, keeping engineCounter in step with removed parentheses/functions
    public static void delete(int num, int num0){
        if(MainActivity.engineCounter>=0) {
            char Cnumber = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
            char C1 = ")".indexOf(Cnumber) != -1 ? ')' : 'a';
            if (C1 == ')')
                MainActivity.engineCounter++;
        }

        if(MainActivity.engineCounter>0) {
            char Cnumber = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
            char C1 = "(qsctegl".indexOf(Cnumber) != -1 ? '(' : 'a';
            if (C1 == '(')
                MainActivity.engineCounter--;
        }
            MainActivity.buffer.delete(MainActivity.buffer.length() - num, MainActivity.buffer.length());
            MainActivity.buffer0.delete(MainActivity.buffer0.length() - num0, MainActivity.buffer0.length());

            MainActivity.textView.setText(MainActivity.buffer0);
            MainActivity.TextViewResult.setText("");

    }

    public static void checkLastError(){

        if(MainActivity.errorCounter>-1){

            char cal = MainActivity.buffer.charAt(MainActivity.buffer.length() -1);
            char cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char M6 = '*';
            char M14 = '(';

            if("+-*/^()".indexOf(cal)!=-1){
                char c1 = "(".indexOf(cal)!=-1?'(':' ';

                if(c1 == M14){
                    delete(2, 1);

                    if(MainActivity.errorCounter > 0) {
                        cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                        cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                        c1 = "*".indexOf(cal)!=-1?'*':'a';

                        if(c1==M6 && "×".indexOf(cal0)==-1){
                            errorDelete(2,0);
                        }
                    }
                }
                else{
                    delete(2, 1);
                }

            }
            else if("scteg".indexOf(cal)!=-1){

                delete(2, 4);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    char c1 = "*".indexOf(cal)!=-1?'*':'a';

                    if(c1==M6 && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("l".indexOf(cal)!=-1){

                delete(2, 3);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    char c1 = "*".indexOf(cal)!=-1?'*':'a';

                    if(c1==M6 && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }
            else if("q".indexOf(cal)!=-1)
            {
                delete(2, 2);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    char c1 = "*".indexOf(cal)!=-1?'*':'a';

                    if(c1==M6 && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("π".indexOf(cal0)!=-1)
            {
                errorDelete(11, 1);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    char c1 = "*".indexOf(cal)!=-1?'*':'a';

                    if(c1==M6 && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("e".indexOf(cal0)!=-1)
            {
                errorDelete(11, 1);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    char c1 = "*".indexOf(cal)!=-1?'*':'a';

                    if(c1==M6 && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else if("%".indexOf(cal0)!=-1)
            {
                errorDelete(4,1);

                if(MainActivity.errorCounter > 0) {
                    cal = MainActivity.buffer.charAt(MainActivity.buffer.length() - 1);
                    cal0 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() - 1);

                    char c1 = "*".indexOf(cal)!=-1?'*':'a';

                    if(c1==M6 && "×".indexOf(cal0)==-1){
                        errorDelete(2,0);
                    }
                }
            }

            else{
                delete(1, 1);
            }

        }
        else
            MainActivity.errorCounter++;
    }

    public static void checkOperaterOverlap(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char M3 = '.';
            char M13 = ' ';

            if((" .+-×÷^".indexOf(cal3)!=-1) && (" .+-×÷^".indexOf(cal4)!=-1)){

                MainActivity.errorCounter--;
                if(cal4 == M3 || cal4 == M13)
                    delete(1,1);
                else
                    delete(2,1);
            }

        }
    }

    public static void checkLeftParenOverlap(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char M3 = '.';
            char M14 = '(';

            char c1 = "(".indexOf(cal3)!=-1?'(':'a';

            if(c1==M14 && (".+×÷^".indexOf(cal4)!=-1)){

                MainActivity.errorCounter--;

                if(cal4 == M3)
                    delete(1,1);
                else
                    delete(2,1);
            }

        }
    }

    public static void checkRightParenOverlap(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char M7 = ')';

            char c1 = ")".indexOf(cal4)!=-1?')':'a';

            if(c1 == M7 &&(".+-×÷^(".indexOf(cal3)!=-1)){

                MainActivity.errorCounter--;

                if(cal3 == '.')
                    delete(1,1);
                else
                    delete(2,1);
            }

        }
    }

    public static void checkDotError(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char M3 = '.';

            if(")πe%".indexOf(cal3)!=-1 && M3 == cal4){
                MainActivity.errorCounter--;
                delete(1,1);
            }

        }

    }

    public static void checkLeftParenError(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char M14 = '(';

            if(".)0123456789πe%".indexOf(cal3)!=-1 && M14 == cal4){
                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,1);
            }

        }
    }

    public static void checkEngineFourError(){

        if(MainActivity.errorCounter>1){

            char cal5 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -5);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -4);

            if(".)0123456789πe%".indexOf(cal5)!=-1 && "sctel".indexOf(cal4)!=-1){

                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,4);
            }

        }
    }

    public static void checkEngineThreeError(){

        if(MainActivity.errorCounter>1){

            char cal5 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -4);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -3);

            if(".)0123456789πe%".indexOf(cal5)!=-1 && "l".indexOf(cal4)!=-1){

                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,3);
            }

        }
    }

    public static void checkEngineTwoError(){

        if(MainActivity.errorCounter>1){

            char cal5 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -3);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);

            if(".)0123456789πe%".indexOf(cal5)!=-1 && "√".indexOf(cal4)!=-1){

                MainActivity.errorCounter--;
                MainActivity.engineCounter--;
                errorDelete(2,2);
            }

        }
    }

    public static void checkNumberError(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            if(")%".indexOf(cal3)!=-1 &&"0123456789πe".indexOf(cal4)!=-1){
                MainActivity.errorCounter--;
                delete(1,1);
            }
        }
    }

    public static void checkPowerOverlap(){

        if(MainActivity.errorCounter>2){

            char cal5 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -3);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);

            if(" .+-×÷^(%".indexOf(cal5)!=-1 &&"^".indexOf(cal4)!=-1){

                MainActivity.errorCounter--;
                MainActivity.errorCounter--;

                MainActivity.engineCounter--;

                errorDelete(4,2);

            }
        }
    }

    public static void errorDelete(int num, int num0){

        MainActivity.buffer.delete(MainActivity.buffer.length() -num,MainActivity.buffer.length());
        MainActivity.buffer0.delete(MainActivity.buffer0.length() -num0,MainActivity.buffer0.length());

        MainActivity.textView.setText(MainActivity.buffer0);

    }

    public static void checkEPiError(){

        if(MainActivity.errorCounter>1){

            char cal3 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -2);
            char cal4 = MainActivity.buffer0.charAt(MainActivity.buffer0.length() -1);

            char c1 = "πe".indexOf(cal3)!=-1?'f':'a';

            if(c1 != 'a' && ("0123456789".indexOf(cal4)!=-1)){

                MainActivity.errorCounter--;
                delete(1,1);

            }
        }
    }
}
