/*
 * The root of the configuration response: one GeneralConfigs for settings that apply everywhere,
 * plus a list of StepConfig, one for each step.
 */
package datamanager.model.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResGetConfig {
	@SerializedName("general_configs")
	private GeneralConfigs mGeneralConfigs;
	@SerializedName("step_configs")
	private List<StepConfig> mStepConfigs;

	public GeneralConfigs getGeneralConfigs() {
		return mGeneralConfigs;
	}

	public List<StepConfig> getStepConfigs() {
		return mStepConfigs;
	}
}
