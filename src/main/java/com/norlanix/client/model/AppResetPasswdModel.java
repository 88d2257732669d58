package com.norlanix.client.model;

/**
 * Reply of appResetPasswd.do; only the envelope is read.
 */
public class AppResetPasswdModel extends AbstractBaseModel {
}
