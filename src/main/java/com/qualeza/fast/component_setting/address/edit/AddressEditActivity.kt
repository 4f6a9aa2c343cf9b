/*
 * Drives the screen for adding or editing one delivery address. If a record arrives in addressRsp,
 * the screen is in edit mode: the form is prefilled and the delete action is shown; otherwise both
 * stay in their new-address state. A three-column region picker is fed by the presenter's
 * province, city and district lists through onAreasLoaded. The indices, names and codes kept here
 * record the user's choice: codes drive the next list request, names are shown and submitted.
 * Saving and deleting go through the presenter, which calls back onFinish or onError.
 */
package com.qualeza.fast.component_setting.address.edit

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import app.base.BaseActivity2
import app.resources.binding2.FormBinding
import app.shared.core.setting.StringIds
import app.resources2.ViewIds
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import app.setting.address.pick.AddressPickCallback
import com.qualeza.fast.component_setting.entity.address.AddressPickRsp
import com.qualeza.fast.component_setting.entity.address.AddressRsp

/**
 * Implements AddressPickCallback so the presenter can push region lists, close the screen and
 * report errors.
 */
class AddressEditActivity : BaseActivity2<FormBinding, AddressEditPresent>(), AddressPickCallback {

    /**
     * Filled from the launching intent's "parcelable" extra; null selects add mode, non-null
     * selects edit mode.
     */
    @Autowired(name = "parcelable")
    @JvmField
    var addressRsp: AddressRsp? = null

    private val deleteText: TextView by lazy { findViewById<TextView>(ViewIds.text_delete) }
    /**
     * Built once on first show. The confirm action deletes by addressRsp!!.id, which is reachable
     * only in edit mode because fillForm hides deleteText when there is no record.
     */
    private val dialog by lazy {
        com.afollestad.materialdialogs.MaterialDialog(this)
                .message(StringIds.address_delete_prompt)
                .positiveButton(StringIds.confirm) {
                    presenter.deleteAddress(addressRsp!!.id)
                }
                .negativeButton(StringIds.cancel)
                .lifecycleOwner(this)
    }
    /**
     * Assigned only in initWheel; onAreasLoaded and the region label click both use it, so it must
     * be built before either runs.
     */
    private lateinit var wheelView: OptionsPickerView<AddressPickRsp>
    /**
     * Row positions selected in each picker column, restored after every list reload.
     */
    private var provinceIndex = 0
    private var cityIndex = 0
    private var districtIndex = 0
    private var provinceName = ""
    private var cityName = ""
    private var districtName = ""
    /**
     * Region codes used to request child lists; empty until the user picks in the wheel, including
     * in edit mode.
     */
    private var provinceCode = ""
    private var cityCode = ""
    private var districtCode = ""

    /**
     * Order matters: fillForm sets deleteText visibility and region names, and listeners attach
     * after the picker and dialog exist.
     */
    override fun initData() {
        setupTitle()
        fillForm()
        initWheel()
        bindListeners()
    }

    private fun setupTitle() {
        setTitleText(getString(if (addressRsp == null) StringIds.address_add_title else StringIds.address_edit_title))
        deleteText.setText(StringIds.address_delete)
    }

    /**
     * setSelection puts the cursor at the end of prefilled text; a null field gives length 0.
     */
    private fun fillForm() {
        val data = addressRsp
        if (data == null) {
            deleteText.visibility = View.GONE
        } else {
            binding.editTwo.run {
                setText(data.receiver_last_name)
                setSelection(data.receiver_last_name?.length ?: 0)
            }
            binding.editThree.run {
                setText(data.cellphone)
                setSelection(data.cellphone?.length ?: 0)
            }
            // Prefills only names for the label, so indices stay 0 and the wheel opens at the
            // first rows even in edit mode.
            provinceName = data.province ?: ""
            cityName = data.city ?: ""
            districtName = data.district ?: ""
            updateWheelText()
            binding.editOne.run {
                setText(data.address)
                setSelection(data.address?.length ?: 0)
            }
            binding.switchControl.isChecked = data.is_default
        }
    }

    private fun initWheel() {
        // On confirm, takes the final rows from whichever lists are loaded; a column whose list is
        // still null keeps its previous name.
        wheelView = OptionsPickerBuilder(this@AddressEditActivity, OnOptionsSelectListener { options1, options2, options3, v ->
            presenter.provinceList?.let { applyProvince(it, options1) }
            presenter.cityList?.let { applyCity(it, options2) }
            presenter.districtList?.let { applyDistrict(it, options3) }
            updateWheelText()
        }).setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
            val provinceList = presenter.provinceList
            val cityList = presenter.cityList
            val districtList = presenter.districtList

            // A changed upper column resets the lower ones and reloads them
            if (provinceList != null && provinceIndex != options1) {
                // A new province clears city and district state and requests that province's
                // cities; e.g. moving from row 0 to 3 stores index 3, then loads with the row-3
                // code.
                applyProvince(provinceList, options1)
                cityIndex = 0
                districtIndex = 0
                cityName = ""
                cityCode = ""
                districtName = ""
                districtCode = ""
                presenter.loadCities(provinceCode)
            } else if (cityList != null && cityIndex != options2) {
                // A new city resets only the district index and requests that city's districts.
                applyCity(cityList, options2)
                districtIndex = 0
                presenter.loadDistricts(cityCode)
            } else if (districtList != null && districtIndex != options3) {
                applyDistrict(districtList, options3)
            }
        })
            .setBgColor(Color.WHITE).setTextColorCenter(Color.RED).setSelectOptions(0, 0, 0)
            .setDecorView(findViewById<ViewGroup>(android.R.id.content))
            .build()
    }

    private fun updateWheelText() {
        // Parts are joined with two spaces; empty names leave blank gaps.
        binding.text.text = "${provinceName}  ${cityName}  ${districtName}"
    }

    private fun bindListeners() {
        // Hides the keyboard first so it does not cover the dialog or picker.
        deleteText.setOnClickListener {
            KeyboardUtil.hideSoftInput(binding.editOne)

            dialog.show()
        }
        binding.text.setOnClickListener {
            KeyboardUtil.hideSoftInput(binding.editOne)

            wheelView.show()
        }

        binding.button.setOnClickListener {
            KeyboardUtil.hideSoftInput(binding.editOne)

            val receiverLastName = binding.editTwo.text.toString().trim()
            val cellphone = binding.editThree.text.toString().trim()
            val address = binding.editOne.text.toString().trim()
            // Default flag is sent as "1" or "0".
            val isDefault = if (binding.switchControl.isChecked) "1" else "0"
            // Empty for a new address; the presenter then leaves the id out of the request.
            val id = addressRsp?.id?.toString() ?: ""
            presenter.saveAddress("", receiverLastName, cellphone, provinceName, cityName, districtName, address, isDefault, id)
        }
    }

    /**
     * Replaces the picker data, then reapplies stored indices so the wheel does not snap back;
     * e.g. after province 3 loads cities, this is setSelectOptions(3, 0, 0) with a null district
     * column.
     */
    override fun onAreasLoaded(provinceList: List<AddressPickRsp>?, cityList: List<AddressPickRsp>?, districtList: List<AddressPickRsp>?) {
        wheelView.setNPicker(provinceList, cityList, districtList)
        wheelView.setSelectOptions(provinceIndex, cityIndex, districtIndex)
    }

    /**
     * Index must lie within the list; pickerViewText is the shown label and code feeds the next
     * request.
     */
    private fun applyProvince(provinceList: List<AddressPickRsp>, index: Int) {
        provinceIndex = index
        provinceName = provinceList[index].pickerViewText
        provinceCode = provinceList[index].code
    }
    private fun applyCity(cityList: List<AddressPickRsp>, index: Int) {
        cityIndex = index
        cityName = cityList[index].pickerViewText
        cityCode = cityList[index].code
    }
    private fun applyDistrict(cityList: List<AddressPickRsp>, index: Int) {
        districtIndex = index
        districtName = cityList[index].pickerViewText
        districtCode = cityList[index].code
    }

    /**
     * Called after a successful save or delete.
     */
    override fun onFinish() {
        finish()
    }

    /**
     * Shows validation and request errors in a snackbar on the window's decor view.
     */
    override fun onError(msg: String) {
        SnackbarUtil.show(window.decorView, msg)
    }
}
