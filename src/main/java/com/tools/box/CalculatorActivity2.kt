package com.tools.box

import com.tools.box.model.ResultModel
import com.tools.box.utils.NoUnderlineSpan
import kotlin.jvm.internal.Lambda

/**
 * Arity 1 in the Lambda constructor matches the single Builder argument that invoke takes.
 */
class CalculatorActivity2(private val resultModel: ResultModel) :
    Lambda<Unit>(1), Function1<NoUnderlineSpan.Builder, Unit> {

    override fun invoke(builder: NoUnderlineSpan.Builder) {
        // Each label is appended with an empty block and its value follows. The "\n\n" after each
        // value leaves a blank line between entries.
        builder.append("标准体重:") {}
        builder.append(resultModel.standardWeight + "\n\n")
        builder.append("正常体重范围:") {}
        builder.append( resultModel.normalWeightRange + "\n\n")
        builder.append("等级描述:") {}
        builder.append( resultModel.levelDescription + "\n\n")
        builder.append("相关疾病发病危险:") {}
        builder.append( resultModel.diseaseRisk + "\n\n")
        builder.append("BMI指数:") {}
        builder.append( resultModel.bmi + "\n\n")
        builder.append("BMI指数范围:") {}
        builder.append( resultModel.bmiRange + "\n\n")
    }
}
