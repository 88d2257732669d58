package com.norlanix.client.model;

/**
 * Reply of modifyPassword.do; only the envelope is read.
 */
public class ModifyPasswordModel extends AbstractBaseModel {
}
