/*
 * Holds shared keys used to look up system configuration values.
 */
package com.solrifen.amp.card.sys.undone.model;

/**
 * 常量类
 *
 */
public interface Constant {
    String taskCenterUrl = "taskcenter_url"; //任务中心地址的系统配置键
}
