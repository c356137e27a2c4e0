/*
 * Stateless Dagger factory that builds SMSVerificationRepository instances with the no-argument
 * constructor.
 */
package com.alnorex.manji.logic.user.repository;

import dagger.internal.Factory;

public final class SMSVerificationRepository_Factory implements Factory<SMSVerificationRepository> {
  /**
   * create() hands back this single instance, since the factory keeps no fields.
   */
  private static final SMSVerificationRepository_Factory INSTANCE = new SMSVerificationRepository_Factory();

  @Override
  public SMSVerificationRepository get() {
    // Each call makes a separate repository, so two callers receive distinct objects unless they
    // share one themselves.
    return new SMSVerificationRepository();
  }

  public static SMSVerificationRepository_Factory create() {
    return INSTANCE;
  }

  public static SMSVerificationRepository newSMSVerificationRepository() {
    return new SMSVerificationRepository();
  }
}
