/*
 * Lets the user pick either a garbage region or a street from a list, depending on the
 * "selecttype" argument read in onCreateView. onViewCreated gets the activity-scoped
 * GarbageViewModel, loads the full list, and switches the progress, list, search field and
 * empty/error view by resource status. Each edit of the search field observes a new search whose
 * results replace the adapter's items. A click hands the item to the callback set through
 * setOnItemSelected and then dismisses the picker.
 */
package de.zendefen.app.garbage.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import de.bds.bielefeldapp.R
import de.zendefen.app.dal.BaseDataObjectWithTitle
import de.zendefen.app.dal.Resource
import de.zendefen.app.dal.Status
import de.zendefen.app.model.garbage.GarbageRegion
import de.zendefen.app.model.garbage.GarbageRegionStreet
import de.zendefen.app.ui.BaseFragment
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.AppServices
import kotlinx.android.synthetic.main.item_select_fragment.*

class ItemPickerFragment : BaseFragment(), BaseRecyclerAdapter.ItemClickListener<BaseDataObjectWithTitle> {

    // The type constants stay private and are exposed read-only through typeRegion and typeStreet.
    // Callers pass one of these to newInstance.
    companion object {
        private val TAG = AppLogger.truncateTag(ItemPickerFragment::class.simpleName!!)

        /**
         * show regions
         */
        private val TYPE_REGION = 1

        /**
         * show streets
         */
        private val TYPE_STREET = 2

        val typeRegion: Int
            get() = TYPE_REGION

        val typeStreet: Int
            get() = TYPE_STREET

        val tag: String
            get() = TAG

        /**
         * Every branch compares only against TYPE_REGION, so any other value, not just
         * TYPE_STREET, makes the picker list streets.
         */
        fun newInstance(selectType: Int): ItemPickerFragment {
            val fragment = ItemPickerFragment()
            val args = Bundle()
            args.putInt("selecttype", selectType)
            fragment.arguments = args
            return fragment
        }

    }


    // This holds the default until onCreateView overwrites it from the arguments, which happens
    // before onViewCreated reads it.
    private var selectType = TYPE_REGION

    private lateinit var viewModel: GarbageViewModel

    // This must be set through setOnItemSelected before a non-null item is clicked. Otherwise
    // onItemClick throws UninitializedPropertyAccessException.
    private lateinit var itemSelected: (BaseDataObjectWithTitle) -> Unit

    // Assigned anew on every SUCCESS emission that carries data, so each reload builds a fresh
    // adapter.
    private lateinit var adapter: TitleListAdapter

    // Each call observes the LiveData the view model returns for this text, with the same owner.
    // Every emission overwrites the adapter's items and redraws the whole list.
    private fun observeSearchResults(text: String) {
        if (selectType == TYPE_REGION) {
            val searchData = viewModel.searchRegions(text)
            searchData.observe(this, Observer<List<GarbageRegion>> { objects ->
                adapter.setItems(objects)
                adapter.notifyDataSetChanged()
            })
        } else {
            val apiData = viewModel.searchStreets(text)
            apiData
                    .observe(this, Observer<List<GarbageRegionStreet>> { objects ->
                        adapter.setItems(objects)
                        adapter.notifyDataSetChanged()

                    })
        }
    }

    // Returns this for chaining, as in newInstance(typeStreet).setOnItemSelected { ... }.
    fun setOnItemSelected(onItemSelected: (BaseDataObjectWithTitle) -> Unit): ItemPickerFragment {
        this.itemSelected = onItemSelected
        return this
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        selectType = arguments?.getInt("selecttype", TYPE_REGION) ?: TYPE_REGION

        return inflater.inflate(R.layout.item_select_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // size the dialog to the screen minus the horizontal margin
        val displayMetrics = resources.displayMetrics
        // The margin is subtracted once from each dimension, not once per side. For example,
        // 1080x1920 px with a 48 px margin gives 1032x1872 px.
        val horizontalMargin = resources.getDimension(R.dimen.activity_horizontal_margin)
        dialog?.window?.setLayout((displayMetrics.widthPixels - horizontalMargin).toInt(), (displayMetrics.heightPixels - horizontalMargin).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity shares one GarbageViewModel with other fragments of the same
        // activity.
        val factory = AppServices.INSTANCE.createGarbageViewModelFactory(activity!!.applicationContext)
        viewModel = ViewModelProviders.of(activity!!, factory).get(GarbageViewModel::class.java)

        list.setLayoutManager(LinearLayoutManager(context))

        // The spinner stays visible until a SUCCESS or ERROR resource arrives with non-null data.
        fullscreenProgress.setVisibility(View.VISIBLE)
        if (selectType == TYPE_REGION) {

            viewModel.loadRegions().observe(this, Observer<Resource<List<GarbageRegion>>> { regionsResource ->

                regionsResource.data?.let {
                    // Resources with null data are ignored, even ERROR ones. Statuses other than
                    // SUCCESS and ERROR leave the views as they are.
                    when (regionsResource.status) {

                        Status.SUCCESS -> {


                            adapter = TitleListAdapter(requireContext(), it, this)
                            list.adapter = adapter

                            fullscreenProgress.setVisibility(View.GONE)
                            list.setVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE)
                            txtSearch.setVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE)
                            // The no-data text is set even for a non-empty list. It only becomes
                            // visible when noDataView is shown for an empty list.
                            txt_error.setText(R.string.no_data)
                            noDataView.setVisibility(if (it.isEmpty()) View.VISIBLE else View.GONE)
                        }
                        Status.ERROR -> {
                            fullscreenProgress.setVisibility(View.GONE)
                            txt_error.setText(R.string.err_load_data_failed)
                            list.setVisibility(View.GONE)
                            txtSearch.setVisibility(View.GONE)
                            noDataView.setVisibility(View.VISIBLE)

                        }
                        else -> {
                        }
                    }

                }

            })
        } else {

            // Mirrors the region branch, but with a street-specific empty message.
            viewModel.loadStreets().observe(this, Observer<Resource<List<GarbageRegionStreet>>> { garbageRegionStreetsResource ->
                garbageRegionStreetsResource.data?.let {
                    when (garbageRegionStreetsResource.status) {

                        Status.SUCCESS -> {
                            fullscreenProgress.setVisibility(View.GONE)

                            adapter = TitleListAdapter(requireContext(), it, this)
                            list.adapter = adapter


                            // This street-specific empty text replaces the generic no_data used
                            // for regions.
                            txt_error.setText(R.string.garbage_no_streets_data_available)

                            list.setVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE)
                            txtSearch.setVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE)
                            noDataView.setVisibility(if (it.isEmpty()) View.VISIBLE else View.GONE)
                        }
                        Status.ERROR -> {
                            fullscreenProgress.setVisibility(View.GONE)
                            txt_error.setText(R.string.err_load_data_failed)
                            list.setVisibility(View.GONE)
                            txtSearch.setVisibility(View.GONE)
                            noDataView.setVisibility(View.VISIBLE)
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        txtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Only afterTextChanged acts, so each edit starts exactly one new search.
            override fun afterTextChanged(editable: Editable?) {
                AppLogger.log(ItemPickerFragment.tag, "afterTextChanged $editable")

                // A null Editable turns into the text "null" through Kotlin's nullable toString.
                observeSearchResults(editable.toString())
            }
        })
    }

    // A null item dismisses the picker without calling the callback.
    override fun onItemClick(item: BaseDataObjectWithTitle?) {
        item?.let { itemSelected(item) }
        dismiss()
    }
}
