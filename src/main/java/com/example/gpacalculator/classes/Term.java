/*
 * Represents a term's subjects together with prior credit hours and prior gain, and computes term
 * and cumulative GPA from running totals of credit hours and grade points. The list constructor
 * and addSubject update those totals, looking up each grade's value in GradesSetting's map at that
 * moment. compareTo ranks terms by how close their cumulative GPA, truncated to two decimals, is
 * to the wanted GPA, and the string methods format grades and GPAs for display.
 */
package com.example.gpacalculator.classes;

import java.util.ArrayList;
import java.util.List;

public class Term implements Comparable<Term> {

    private List<Subject> subjectsList = new ArrayList<>();
    private GradesSetting settings;
    private Helper helper;
    private int creditHours;
    private double gain;
    private double previousGain;
    private int previousCreditHours;
    private double wantedGpa;
    private static boolean DEBUG;

    public Term( List<Subject> subjects, int previousCreditHours, double previousGPA) {
        this();
        this.previousCreditHours = previousCreditHours;
        // Stores gain rather than GPA; for example, 3.2 over 30 hours gives previousGain 96.0, and
        // getPreviousGpa divides it back.
        this.previousGain = previousGPA*previousCreditHours;


        // Grade values are read when the term is built, so later changes to the grade map do not
        // alter gain; a grade absent from the map fails when its null value is unboxed.
        for ( Subject subject: subjects) {
            subjectsList .add(new Subject(subject)); //cloning to avoid influencing original sub list
            creditHours+= subject.getCH();
            gain += subject.getCH()*settings .getGradesMap() .get(subject.getGrade());
        }
    }

    public Term() {
        settings = GradesSetting.getInstance();
        helper = Helper.getInstance();
    }
    /**
     * Skips entries equal to "0" and adds every other count as an A+ subject; a non-integer string
     * throws NumberFormatException.
     */
    public Term(ArrayList<String> creditHoursStrings){
        this();
        for(String creditHoursString: creditHoursStrings){
            if(!creditHoursString.equals("0")){
                int credits = Integer.parseInt(creditHoursString);
                addSubject(new Subject(credits,"A+"));
            }
        }
    }
    public void addSubject(Subject s){
        subjectsList.add(s);
        creditHours+= s.getCH();
        gain += s.getCH()*settings.gradeToDoubleValue(s.getGrade());
    }
    public List<Subject> getSubjectsList() { return subjectsList; }
    /**
     * Replaces the list without recomputing creditHours or gain.
     */
    public void setSubjectsList(  List<Subject> subjectsList) { this.subjectsList = subjectsList; }
    public int getCreditHours() { return creditHours; }
    public double getWantedGpa() {
        return wantedGpa;
    }
    public void setWantedGpa(double wantedGpa) {
        this.wantedGpa = wantedGpa;
    }
    public double getPreviousGain() {
        return previousGain;
    }
    public void setPreviousGain(double previousGain) {
        this.previousGain = previousGain;
    }
    public int getPreviousCreditHours() {
        return previousCreditHours;
    }
    public void setPreviousCreditHours(int previousCumCreditHours) {
        this.previousCreditHours = previousCumCreditHours;
    }

    public double getPreviousGpa() {
        if(previousCreditHours==0){
            return 0;
        }
        else{
            return previousGain/(previousCreditHours);
        }
    }
    //pads grades without a sign by two spaces and "-" grades by one space for alignment
    private String addSpaces(String grade){
        StringBuilder str = new StringBuilder(grade);
        if(str.charAt(str.length()-1) == '+' || str.charAt(str.length()-1) == '-'){
            if(str.charAt(str.length()-1) != '+') {
                str.append(" ");
            }
        }
        else{
            str.append("  ");
        }

        return str.toString();
    }



    /**
     * Produces one line per subject, such as "3 CH. Subject: B  ", joined by newlines with none
     * after the last.
     */
    public String getSubjectsGrades() {
        StringBuilder subjectGrades = new StringBuilder();
        for(int i = 0 ; i < subjectsList.size() ; i++) {


            subjectGrades.append (subjectsList.get(i).getCH()+" CH. Subject: " +addSpaces( subjectsList.get(i).getGrade()  ));
            if(i != subjectsList.size()-1) subjectGrades.append("\n") ;

        }
        return subjectGrades.toString();
    }
    public String getGPAS(){
        String str1 = "Term GPA: " + helper.toNDecimalPlaces(calculateGPA(),2)+"\n";
        String str2 = "Cumulative GPA: " + helper.toNDecimalPlaces(calculateCumulativeGPA(),2);
        return str1 + str2;
    }



    public double calculateGPA(){

        // A term with no credit hours reports 0 instead of dividing by zero.
        return helper.isDoubleZero(creditHours) ? 0 : gain/creditHours;
    }


    public double calculateCumulativeGPA(){
        if ( (creditHours+ previousCreditHours)==0){
            return 0;
        }
        else{
            return (gain+ previousGain)/(creditHours+ previousCreditHours);
        }

    }





    /**
     * Both distances are measured against this term's wantedGpa, and the closer term ranks
     * greater. For example, with wanted 3.5, this at 3.48 and other at 3.40, the result is
     * compare(0.10, 0.02) = 1. A PriorityQueue of Terms therefore keeps the farthest one at its
     * head.
     */
    @Override
    public int compareTo(Term other) {
        //cumulative GPA used in comparison
        double myCumulativeGPA = helper.toNDecimalPlaces(this.calculateCumulativeGPA(),2);
        double otherCumulativeGPA = helper.toNDecimalPlaces(other.calculateCumulativeGPA(),2);

        double targetGPA = this.wantedGpa;



        double myGPAdist = myCumulativeGPA - targetGPA;
        double otherGPAdist = otherCumulativeGPA - targetGPA;

        return Double.compare(Math.abs(otherGPAdist), Math.abs(myGPAdist));
    }
}
