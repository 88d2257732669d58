package com.norlanix.client.model;

/**
 * Reply of appCheck.do (password check); only the envelope is read.
 */
public class AppCheckModel extends AbstractBaseModel {
}
