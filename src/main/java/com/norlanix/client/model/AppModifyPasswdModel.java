package com.norlanix.client.model;

/**
 * Reply of appModifyPasswd.do; only the envelope is read.
 */
public class AppModifyPasswdModel extends AbstractBaseModel {
}
