/*
 * Models one course as its credit hours plus either a letter grade or maxGradeIndx, a grade
 * position that GradesSetting remaps, and provides a shared comparator for sorting subjects.
 */
package com.example.gpacalculator.classes;

import java.util.Comparator;

public class Subject {

    private int creditHours;
    private String grade;
    private  Term term;
    private String title;
    private int maxGradeIndx;
    /**
     * Sorts by credit hours ascending, breaking ties by maxGradeIndx ascending; for example, (3
     * CH, idx 2) precedes (3 CH, idx 5), and both follow (2 CH, idx 9).
     */
    static Comparator<Subject> ascendingCreditHoursComparator = new Comparator<Subject>() { //used for sorting subjects
        @Override
        public int compare( Subject o1,  Subject o2) {
            return o1.getCH() != o2.getCH() ? o1.getCH()-o2.getCH() : o1.getMaxGradeIndx()-o2.getMaxGradeIndx();
        }
    };

    private Helper helper;


    private static boolean DEBUG =false;
    public Subject( int hours,  String grade) {
        this.creditHours = hours;
        this.grade = grade;
    }
    /**
     * Copies only credit hours and grade; title, term and maxGradeIndx keep their default values.
     */
    public Subject( Subject sub) {//used for cloning
        this.creditHours = sub.getCH();
        this.grade = sub.getGrade();
    }
    /**
     * Sets no grade, so getGrade returns null until setGrade is called.
     */
    public Subject( int creditHours, int maxGradeIndx){
        this.creditHours = creditHours;
        this.maxGradeIndx = maxGradeIndx;
    }
    public Subject( int creditHours){
        this.creditHours = creditHours;
    }

    public static Comparator<Subject> getAscendingCreditHoursComparator() {
        return ascendingCreditHoursComparator;
    }

    public int getMaxGradeIndx() {
        return maxGradeIndx;
    }

    public void setMaxGradeIndx(int maxGradeIndx) {
        this.maxGradeIndx = maxGradeIndx;
    }

    /**
     * Replacing this static comparator changes the order of every later sort that obtains it
     * through the getter.
     */
    public static void setAscendingCreditHoursComparator( Comparator<Subject> ascendingCreditHoursComparator) {
        Subject.ascendingCreditHoursComparator = ascendingCreditHoursComparator;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Term getTerm() {
        return term;
    }

    public void setTerm( Term term) {
        this.term = term;
    }

    public int getCH() {
        return creditHours;
    }

    public void setCreditHours(int creditHours) {
        this.creditHours = creditHours;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }


}
