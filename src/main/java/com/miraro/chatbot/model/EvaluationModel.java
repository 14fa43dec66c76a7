package com.miraro.chatbot.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's evaluation form: its texts, and the options offered when the rating is at most
 * optionsMaxRating.
 */
public class EvaluationModel {
    public String title = "";
    public String hatedText = "";
    public String lovedText = "";
    public int optionsMaxRating;
    public List<EvaluationOption> options = new ArrayList<>();

    public static class EvaluationOption {
        public int id;
        public String text = "";
    }
}
