package com.example.gpacalculator.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.PriorityQueue;

public class Calculator {
    private Term term;
    private GradesSetting gradesSetting;
    private Helper helper;
    private int [][][] memo;
    private ArrayList<String> distinctGrades;
    private ArrayList<Subject> currentGrades;
    private int requiredGain;
    private static boolean DEBUG=true;
    private ArrayList<Term> optionsArrayList;
    private PriorityQueue<Term> optionsPriorityQueue;
    private static Calculator calculator;
    private final int MAX_POSSIBILITIES = 250;
    private double wantedGpa;
    private int gainDelta;
    private final double maxGpaDelta = 0.01;


    public static Calculator getInstance() {
        if (calculator == null) {
            calculator = new Calculator();
        }
        return calculator;
    }

    private Calculator() {
        gradesSetting = GradesSetting.getInstance();
        helper = Helper.getInstance();
        // Indexed by accumulated gain in hundredths times credit hours, then subject index, then
        // distinct-grade index; the first bound caps that gain sum at 20000, e.g. a 4.0 grade in a
        // 3 CH subject adds 400*3 = 1200.
        memo = new int[20001][10][12];
    }

    /**
     * Searches for the largest gain tolerance in [0, 1000] that keeps the number of grade
     * combinations at or under MAX_POSSIBILITIES, leaving gainDelta and the memo set for
     * buildOptions.
     */
    private int findDelta(){
        //Apply Binary Search
        Collections.sort( term.getSubjectsList(), Subject.getAscendingCreditHoursComparator() );


        int max = 1000, min = 0;
        while (min<max){
            helper.clear3DIntMemo(memo);
            // The upper midpoint keeps the loop finite, since min = gainDelta must strictly raise
            // min when max = min + 1.
            gainDelta = min+(max - min + 1 >> 1); //upper midpoint so the search always moves forward
            int possibilities = solve(0,0,term.getSubjectsList().get(0).getMaxGradeIndx());
            // The widest tolerance whose count stays at or under MAX_POSSIBILITIES wins, so the
            // final count never exceeds 250 unless even a tolerance of 0 does.
            if(possibilities <= MAX_POSSIBILITIES){
                min = gainDelta;
            }
            else{
                max = gainDelta-1;
            }
        }
        gainDelta = min;

        // The memo still holds counts for the last probed gainDelta, which may differ from min, so
        // it must be cleared before recounting.
        helper.clear3DIntMemo(memo);
        return solve(0,0,term.getSubjectsList().get(0).getMaxGradeIndx());
    }

    public ArrayList<Term> findPossibleOptions(double wantedGpa, Term term){
        this.term = term;
        this.wantedGpa = wantedGpa;
        //Memoization Table
        //Dimension1: requiredGain accumulation
        //Dimension2: index of current subject
        //Dimension3: index of current grade
        //Return: Number of possible ways

        //Initial Checks ---------------------------------------
        if(term.getSubjectsList().isEmpty()){
            // An empty term returns null rather than an empty list, so callers must check for
            // null.
            return null;
        }

        //Initialize Variables ---------------------------------------
        this.requiredGain = (int)(calculateRequiredTermGpa(wantedGpa, this.term)*100)*this.term.getCreditHours();

        //Sort the subjects in ascending order
        Collections.sort( this.term.getSubjectsList(), Subject.getAscendingCreditHoursComparator() );

        //Collapse equal-valued grades and map each subject's max grade to the collapsed index
        distinctGrades = gradesSetting.generateDistinctGrades(this.term);

        currentGrades = new ArrayList<>();
        optionsArrayList = new ArrayList<>();
        optionsPriorityQueue = new PriorityQueue<>();

        //Step 1: Prune to reduce search space to 250
        int possibilities = findDelta();

        //Step 2: Build options
        buildOptions(0,0,term.getSubjectsList().get(0).getMaxGradeIndx());

        //Convert priority queue into list and return
        helper.priorityQueueToArrayList(optionsPriorityQueue,optionsArrayList);

        if(DEBUG) {
            System.out.println("Before Refining: " + possibilities);
            System.out.println("After Refining: " + optionsArrayList.size());
        }

        return optionsArrayList;
    }


    /**
     * Solves (goal * total CH - previous gain) / term CH for the term GPA needed; a term with zero
     * credit hours divides by zero.
     */
    public double calculateRequiredTermGpa(double gpaGoal, Term term){
        return ( ( gpaGoal * ( term.getPreviousCreditHours()+term.getCreditHours() ) )-term.getPreviousGain() ) / term.getCreditHours();
    }


    /**
     * Counts grade assignments from subjectIndx onward whose total gain lands within gainDelta of
     * requiredGain; grade indices grow as grades fall, so gradeIndx + 1 tries the next lower
     * distinct grade.
     */
    public int solve(int requiredAccumulated, int subjectIndx, int gradeIndx){
        int distinctGradesSize =  distinctGrades.size();

        // Checked before the end condition so running out of grades on the last subject yields 0
        // rather than a match.
        if(gradeIndx >= distinctGradesSize){ //no possible ways
            return 0;
        }
        if(subjectIndx>=term.getSubjectsList().size()){ //end condition
            return Math.abs(requiredGain - requiredAccumulated) <= gainDelta ? 1 : 0;
        }
        if(memo[requiredAccumulated][subjectIndx][gradeIndx]!=-1){
            return memo[requiredAccumulated][subjectIndx][gradeIndx];
        }




        // Truncating the grade value to hundredths before multiplying keeps the sum exact in
        // integers, e.g. 3.7 in a 4 CH subject gives 370*4 = 1480.
        int addedRequiredAccumulated = (int)((gradesSetting.getGradesMap() .get(distinctGrades.get(gradeIndx)))*100)*(term.getSubjectsList().get(subjectIndx).getCH());

        //Determine required Gain or Subject Grade index based on options of next subject
        int ways1 = subjectIndx+1 < term.getSubjectsList().size() ?
                (term.getSubjectsList().get(subjectIndx+1).getCH() == (term.getSubjectsList().get(subjectIndx).getCH()) ?
                        solve(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,
                                Math.max(gradeIndx,term.getSubjectsList().get(subjectIndx+1).getMaxGradeIndx())) :
                        solve(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,term.getSubjectsList().get(subjectIndx+1).getMaxGradeIndx())):
                solve(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,0); //next subject will be out of bounds

        int ways2 = solve(requiredAccumulated,subjectIndx,gradeIndx+1); //use next grade

        memo[requiredAccumulated][subjectIndx][gradeIndx] = ways1+ways2;

        return memo[requiredAccumulated][subjectIndx][gradeIndx];
    }


    /**
     * Walks the same branches as solve but enters only those with a nonzero count, so it never
     * explores dead combinations; currentGrades is added to before each descent and removed from
     * after it.
     */
    void buildOptions(int requiredAccumulated, int subjectIndx, int gradeIndx){
        if(gradeIndx >= distinctGrades.size()){ //end condition
            return;
        }
        if(subjectIndx>=term.getSubjectsList().size()){ //end condition

            Term possibleTerm = new Term(currentGrades, term.getPreviousCreditHours(),term.getPreviousGpa());
            possibleTerm.setWantedGpa(wantedGpa);


            //if total GPA is within range, accept and add it to options
            if(Math.abs( helper.toNDecimalPlaces(possibleTerm.calculateCumulativeGPA(),2) - wantedGpa) <= maxGpaDelta){
                //Keep at most MAX_POSSIBILITIES options; the head of the queue is the farthest from the wanted GPA
                if(optionsPriorityQueue.size() < MAX_POSSIBILITIES) {
                    optionsPriorityQueue.add(possibleTerm);
                }
                else if(possibleTerm.compareTo(optionsPriorityQueue.peek()) > 0){
                    // Term orders closer GPAs as greater, so the queue head is the farthest
                    // option; it is dropped only for a closer one.
                    optionsPriorityQueue.poll();
                    optionsPriorityQueue.add(possibleTerm);
                }
            }

            return;
        }



        //Determine required Gain or Subject Grade index based on options of next subject
        int addedRequiredAccumulated = (int)((gradesSetting.getGradesMap() .get(distinctGrades.get(gradeIndx)))*100)*(term.getSubjectsList().get(subjectIndx).getCH());
        if(subjectIndx+1 < term.getSubjectsList().size()) {
            if(term.getSubjectsList().get(subjectIndx+1).getCH() == (term.getSubjectsList().get(subjectIndx).getCH())) {
                if(solve(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,
                        Math.max(gradeIndx,term.getSubjectsList().get(subjectIndx+1).getMaxGradeIndx()))>0){
                    currentGrades.add(new Subject(term.getSubjectsList().get(subjectIndx).getCH(),distinctGrades.get(gradeIndx)));
                    buildOptions(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,
                            Math.max(gradeIndx,term.getSubjectsList().get(subjectIndx+1).getMaxGradeIndx()));
                    currentGrades.remove(currentGrades.size()-1);
                }
            }
            else{
                if(solve(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,term.getSubjectsList().get(subjectIndx+1).getMaxGradeIndx())>0){
                    currentGrades.add(new Subject(term.getSubjectsList().get(subjectIndx).getCH(),distinctGrades.get(gradeIndx)));
                    buildOptions(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,term.getSubjectsList().get(subjectIndx+1).getMaxGradeIndx());
                    currentGrades.remove(currentGrades.size()-1);
                }
            }
        }
        else {
            if(solve(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,0)>0){

                currentGrades.add(new Subject(term.getSubjectsList().get(subjectIndx).getCH(),distinctGrades.get(gradeIndx)));
                buildOptions(addedRequiredAccumulated+requiredAccumulated,subjectIndx+1,0);
                currentGrades.remove(currentGrades.size()-1);
            }
        }


        if(solve(requiredAccumulated,subjectIndx,gradeIndx+1)>0) {
            //build options using the next grade
            buildOptions(requiredAccumulated,subjectIndx,gradeIndx+1);
        }

        return;
    }

}
