package com.norlanix.client.model;

/**
 * Reply of live auth.do; only the envelope is read.
 */
public class GetAuthModel extends AbstractBaseModel {
}
