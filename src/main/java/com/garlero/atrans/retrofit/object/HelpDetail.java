/*
 * Holds one help question and its answer as Strings, filled by Gson from the question and answer
 * JSON keys and copied field by field by its Parcel wrapper.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class HelpDetail {
    @Expose
    @SerializedName("question")
    String question;
    @Expose
    @SerializedName("answer")
    String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
