package com.example.dell.xiaoyu.bean;

/** One guess of the picture recognition: a keyword, its category (root) and its score. */
public class ImageCognitonBeam {
    private String keyword;
    private String root;
    private double score;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
