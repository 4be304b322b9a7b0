/*
 * Pairs an ability name with its score; the constructor sets both, and nothing checks the name or
 * the score's range.
 */
package com.galvinor.tvn.bean;

/**
 * One ability score of a supplier's evaluation.
 */
public class EvaluationBean {

    public String name;
    public float score;

    public EvaluationBean(String name, float score) {
        this.name = name;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }
}
