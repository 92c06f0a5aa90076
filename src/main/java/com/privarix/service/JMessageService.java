package com.privarix.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务
 */
public class JMessageService extends JCommonService {

}
