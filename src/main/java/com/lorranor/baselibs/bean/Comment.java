/*
 * Holds a rating's text and a double score. An unset score reads as 0.0, the same as a real zero
 * rating.
 */
package com.lorranor.baselibs.bean;

/**
 * A rating of an order.
 */
public class Comment {
    private String content;
    private double score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

}
