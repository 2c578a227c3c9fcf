/*
 * Three integer weights that split the card's slots: each source first gets total times its weight
 * divided by the weight sum, floored, then is topped up. With 12 slots and the default 4, 3, 3 the
 * shares start at 4, 3 and 3. A weight of 0 leaves that source out entirely.
 */
package com.solrifen.amp.card.sys.myApp.model;

/**
 * @Description 应用配比
 */
public class MyAppSelect {

    /**
     * 收藏应用占比
     */
    private Integer favoriteRatio;

    /**
     * 最近使用配比
     */
    private Integer recuseRatio;

    /**
     * 推荐配比
     */
    private Integer recommendRatio;

    public Integer getFavoriteRatio(){
        return this.favoriteRatio;
    }

    public Integer getRecuseRatio(){
        return this.recuseRatio;
    }

    public Integer getRecommendRatio(){
        return this.recommendRatio;
    }

    public MyAppSelect setFavoriteRatio(Integer favoriteRatio){
        this.favoriteRatio = favoriteRatio;
        return this;
    }

    public MyAppSelect setRecuseRatio(Integer recuseRatio){
        this.recuseRatio = recuseRatio;
        return this;
    }

    public MyAppSelect setRecommendRatio(Integer recommendRatio){
        this.recommendRatio = recommendRatio;
        return this;
    }
}
