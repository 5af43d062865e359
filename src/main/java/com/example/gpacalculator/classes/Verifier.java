/*
 * Checks user-entered strings: a GPA must parse as a double from 0 to 4 inclusive, and credit
 * hours must parse as an int.
 */
package com.example.gpacalculator.classes;

public class Verifier {
    private static Verifier instance;

    private static boolean DEBUG=false;
    /**
     * Operation codes for verify.
     */
    public final int GPA=0,CREDIT_HOURS=1;

    public static Verifier getInstance() { return (instance == null) ? new Verifier() : instance;  }
    private Verifier() { }

    /**
     * Any parse failure, including null input, returns false through the catch.
     */
    public boolean verifyGPA(String s){
        try{
            double x = Double.parseDouble(s);

            if(x > 4 || x < 0){
                return false;
            }

            return true;
        }
        catch(Exception e){
            return false;
        }
    }

    /**
     * Accepts any int, including zero and negatives; only the parse is checked.
     */
    public boolean verifyCreditHours(String s){
        try{
            Integer.parseInt(s);
            return true;
        }
        catch(Exception e){
            return false;
        }
    }

    /**
     * Repeats the two checks above, chosen by operation; any code other than GPA or CREDIT_HOURS
     * returns false.
     */
    public boolean verify( String s, int operation){ //0: GPA, 1: Credit Hours
       if(operation == GPA){
           try{
               double x = Double.parseDouble(s);

               if(x > 4 || x < 0){
                   return false;
               }

               return true;
           }
           catch(Exception e){
               return false;
           }
       }

       if(operation == CREDIT_HOURS){
           try{
               Integer.parseInt(s);

               return true;
           }
           catch(Exception e){
               return false;
           }
       }

        return false;
    }



}
