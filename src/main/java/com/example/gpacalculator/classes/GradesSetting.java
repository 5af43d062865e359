/*
 * Holds the grade scale: twelve letter names paired by position with point values, in a TreeMap
 * ordered best to worst. Value edits go to currentGrades and reach the map only through updateMap.
 * generateDistinctGrades merges letters that share a value into one list ordered from the highest
 * value down, and rewrites each subject's maxGradeIndx to point into that list.
 */
package com.example.gpacalculator.classes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

public class GradesSetting {
    private TreeMap<String,Double> gradesMap ;
    private ArrayList<Double> defaultGrades;
    private  ArrayList<String> gradesNames;
    private  ArrayList<Double> currentGrades;
    private static GradesSetting gradesSetting;
    private Comparator <String> gradesComparator;
    private static boolean DEBUG=false;

    public static GradesSetting getInstance()
    {
        if (gradesSetting == null)
            gradesSetting = new GradesSetting();

        return gradesSetting;
    }
    private GradesSetting(){
        defaultGrades = new ArrayList<>(Arrays.asList(4.0, 4.0, 3.7, 3.3, 3.0, 2.7, 2.3, 2.0, 1.7, 1.3, 1.0, 0.0));
        gradesNames = new ArrayList<>(Arrays.asList("A+", "A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "F"));

         // Grades with the same letter sort as plus, plain, minus; anything else falls back to
         // string order, so keys run A+, A, A-, B+ ... F. For example, compare("A", "A+") returns
         // 1.
         gradesComparator  = new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.length() != o2.length() && o1.charAt(0) == o2.charAt(0)) {
                    if (o1.length() == 1 && o2.length() == 2)
                        return o2.charAt(1) == '+' ? 1 : -1;
                    else
                        return o1.charAt(1) == '+' ? -1 : 1;
                } else
                    return o1.compareTo(o2);
            }
        };

        gradesMap = new TreeMap <> (gradesComparator);
        resetGradesToDefault();
        updateMap();
    }
    /**
     * Copies the defaults, so editing currentGrades leaves defaultGrades unchanged.
     */
    public void resetGradesToDefault() {
        currentGrades  = new ArrayList<>(defaultGrades);
    }
    /**
     * Pairs names and values by position, so currentGrades needs at least as many entries as
     * gradesNames; existing keys are overwritten.
     */
    public void updateMap(){
        for(int i=0;i<gradesNames.size();i++){
            gradesMap .put(gradesNames.get(i),currentGrades.get(i));
        }
    }
   public Double gradeToDoubleValue(String grade){
        return gradesMap.get(grade);
   }
   public ArrayList<Double> getDefaultGrades() {
        return defaultGrades;
    }
    public void setDefaultGrades(ArrayList<Double> defaultGrades) {
        this.defaultGrades = defaultGrades;
    }
    public  static GradesSetting getGradesSetting() {
        return gradesSetting;
    }
    public  static void setGradesSetting(GradesSetting gradesSetting) {
        GradesSetting.gradesSetting = gradesSetting;
    }
    public TreeMap<String, Double> getGradesMap() {
        return gradesMap;
    }
    public void setGradesMap(TreeMap<String, Double> gradesMap) {
        this.gradesMap = gradesMap;
    }
    public ArrayList<String> getGradesNames() {
        return gradesNames;
    }
    public void setGradesNames(ArrayList<String> gradesNames) {
        this.gradesNames = gradesNames;
    }
    public ArrayList<Double> getCurrentGrades() {
        return currentGrades;
    }
    public void setCurrentGrades(ArrayList<Double> currentGrades) {
        this.currentGrades = currentGrades;
    }

    public  ArrayList<String> generateDistinctGrades(Term term){
        TreeMap<Double,String> temp = new TreeMap< >( );

        //simplify gradesMap by combining all the similar grades and their indices of the new gradesMap
        ArrayList<String> updatedGrades = new ArrayList<>();
        TreeMap<Double,Integer> updatedGradeIndx = new TreeMap<>( );


        if(DEBUG) {
            System.out.println(gradesMap.keySet());
        }


        // Keys arrive best to worst, so a later letter with the same value replaces the earlier
        // name. With the defaults, 4.0 maps to "A", not "A+".
        for(String s: gradesMap.keySet()){
            temp.put(gradesMap.get(s),s);
        }


        // The highest value gets index 0; the defaults yield 11 distinct grades, with 4.0 at 0 and
        // 0.0 at 10.
        for (Double aDouble : temp.descendingKeySet()) {
            updatedGrades.add(temp.get(aDouble));
            updatedGradeIndx.put(aDouble, updatedGrades.size() - 1);
        }

        //Based on the updated grades and their indices are there to represent distinct grades.
        //convert each subjects grade to their respected index
        for(Subject curSub: term.getSubjectsList()){
            // Expects maxGradeIndx to still be a position in gradesNames; for example, 2 (A-, 3.7)
            // becomes 1. A second call on the same term would remap it again.
            curSub.setMaxGradeIndx(updatedGradeIndx.get(gradesMap .get(gradesNames.get(curSub.getMaxGradeIndx()))));

            if(DEBUG) {
                System.out.println(curSub.getMaxGradeIndx());
            }
        }

        if(DEBUG) {
            System.out.println(updatedGrades);
        }

        return updatedGrades;
    }
    public void updateMaxGrades(Term term){
    }
    /**
     * Compares point values, not names; a name missing from the map yields null and throws
     * NullPointerException.
     */
    public int compareGrades(String grade1, String grade2){

        return gradesMap.get(grade1).compareTo(gradesMap.get(grade2));
    }



}
