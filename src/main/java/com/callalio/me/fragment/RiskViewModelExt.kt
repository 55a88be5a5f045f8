package com.callalio.me.fragment

import com.callalio.common.base.BaseRiskFragment

/** BaseRiskFragment.viewModel under the name the feedback list pages read it by. */
internal val BaseRiskFragment.riskViewModel get() = viewModel
