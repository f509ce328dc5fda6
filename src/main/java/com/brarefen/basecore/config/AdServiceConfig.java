package com.brarefen.basecore.config;

/**
 * 广告位服务配置（AdSettings 持有）
 */
public class AdServiceConfig {
}
