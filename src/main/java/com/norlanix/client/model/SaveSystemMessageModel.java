package com.norlanix.client.model;

/**
 * Reply of saveSystemMessage.do; only the envelope is read.
 */
public class SaveSystemMessageModel extends AbstractBaseModel {
}
