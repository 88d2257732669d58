package com.norlanix.client.model;

/**
 * Reply of sendSms.do; only the envelope is read.
 */
public class GainAuthCodeModel extends AbstractBaseModel {
}
