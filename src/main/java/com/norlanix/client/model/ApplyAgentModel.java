package com.norlanix.client.model;

/**
 * Reply of applyAgent.do; only the envelope is read.
 */
public class ApplyAgentModel extends AbstractBaseModel {
}
