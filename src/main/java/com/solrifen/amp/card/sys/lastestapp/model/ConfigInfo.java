/*
 * Mutable holder of content height settings with defaults height 466, heightFlag "1" and inputNum
 * 8; unlike Config and ContainerType its setters return void, so calls cannot chain.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    // 内容展示高度
    private int height = 466;
    // 是否自适应内容高度
    private String heightFlag = "1";
    // 可输入条数
    private int inputNum = 8;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHeightFlag() {
        return heightFlag;
    }

    public void setHeightFlag(String heightFlag) {
        this.heightFlag = heightFlag;
    }

    public int getInputNum() {
		return inputNum;
	}

	public void setInputNum(int inputNum) {
		this.inputNum = inputNum;
	}
}
