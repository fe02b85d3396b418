/*
 * Groups the injected plan creator and plan manager into one dependency.
 */
package com.tortelix.bridavik.repository.proactive

import javax.inject.Inject

class ProactiveProtectionPlanRuntime @Inject constructor(val creator: DefaultProactivePlanCreator, val manager: DefaultProactivePlanManager)
