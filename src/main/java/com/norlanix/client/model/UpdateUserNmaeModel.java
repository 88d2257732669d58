package com.norlanix.client.model;

/**
 * Reply of updateUserInfo.do; only the envelope is read.
 */
public class UpdateUserNmaeModel extends AbstractBaseModel {
}
