/*
 * Holds one question with its answer, plus the name and time that go with it, as four strings with
 * getters and setters and no logic.
 */
package com.lorranor.baselibs.bean;

/**
 * A question and its answer.
 */
public class Answer {
    private String userName;
    /**
     * A string, so any date handling happens where it is read.
     */
    private String userTime;
    private String askQuestion;
    private String answerQuestion;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public String getAskQuestion() {
        return askQuestion;
    }

    public void setAskQuestion(String askQuestion) {
        this.askQuestion = askQuestion;
    }

    public String getAnswerQuestion() {
        return answerQuestion;
    }

    public void setAnswerQuestion(String answerQuestion) {
        this.answerQuestion = answerQuestion;
    }

}
