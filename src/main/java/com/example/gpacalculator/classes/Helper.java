/*
 * Numeric and collection utilities used by the GPA calculation.
 */
package com.example.gpacalculator.classes;

import java.util.ArrayList;
import java.util.PriorityQueue;

public class Helper {

    private static Helper helper;
    private boolean DEBUG=true;
     private Helper(){}

    public static Helper getInstance()
    {
        if (helper == null)
        {
            return new Helper();
        }

        else
        {
            return helper;
        }

    }
    /**
     * Truncates rather than rounds. The 1e-9 nudge keeps 2.3*100 = 229.99999999999997 from
     * flooring to 229, and 3.456 with n=2 gives 3.45.
     */
    public double toNDecimalPlaces(double number, int n){

        return Math.floor(( number * (Math.pow(10.0, n) )) + 1e-9) / (Math.pow(10.0, n) );
    }


    /**
     * Sets every cell to -1, the unfilled marker; sizes come from memo[0], so the array must be
     * rectangular.
     */
    public void clear3DIntMemo(int[][][] memo){
        for(int i=0;i<memo.length;i++){
            for(int j=0;j<memo[0].length;j++){
                for(int k=0;k<memo[0][0].length;k++){
                    memo[i][j][k] = -1;
                }
            }
        }
    }


    /**
     * Drains pq and fills arr from the back, so the last element polled ends up first; arr should
     * start empty.
     */
    public <T> void priorityQueueToArrayList(PriorityQueue<T> pq, ArrayList<T> arr){
        int n = pq.size();

        for(int i=0;i<n;i++){
            arr.add(null);
        }

        for(int i=0;i<n;i++){
            arr.set(n-1-i,pq.poll());
        }
    }






    public boolean isDoubleZero(double a) {
        return Math.abs(a) < 1e-9;
    }


}
