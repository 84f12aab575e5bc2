package com.tools.box.model

/** The weight service's result, filled by Gson. */
data class ResultModel(
    val target: String? = null,
    val protein: String? = null,
    val prompt: String? = null,
    val standardWeight: String? = null,
    val normalWeightRange: String? = null,
    val levelDescription: String? = null,
    val diseaseRisk: String? = null,
    val bmi: String? = null,
    val bmiRange: String? = null,
)
