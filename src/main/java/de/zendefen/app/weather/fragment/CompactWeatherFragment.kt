/*
 * Shows today's date, the temperature, a weather icon and the location name, and keeps the root
 * view hidden until a successful result arrives. onCreate gets the LocationManager,
 * onActivityCreated gets the WeatherViewModel, and onResume writes the date and calls
 * refreshWeather. refreshWeather loads weather for the last known location, or with no coordinates
 * when coarse location permission is missing. It may also request one fresh fix, which comes back
 * through onLocationChanged. Each load replaces the observed LiveData, and only successful results
 * reach the views.
 */
package de.zendefen.app.weather.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar

import de.bds.bielefeldapp.R
import de.zendefen.app.dal.Resource
import de.zendefen.app.dal.Status
import de.zendefen.app.model.weather.Coordinates
import de.zendefen.app.model.weather.WeatherInformation
import de.zendefen.app.ui.widget.CustomFontTextView
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.LocationPermissions
import de.zendefen.app.weather.WeatherModule
import de.zendefen.app.weather.viewmodel.WeatherViewModel

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.collections.first

/**
 * The weather fragment shows the weather data for the current day and location.
 */
class CompactWeatherFragment : Fragment(), LocationListener {

    private val logTag = AppLogger.truncateTag(CompactWeatherFragment::class.simpleName!!)
    private lateinit var viewModel: WeatherViewModel
    private lateinit var locationManager: LocationManager
    /**
     * This holds the LiveData currently observed, so it can be unobserved when a newer load
     * starts.
     */
    private var weather: LiveData<Resource<WeatherInformation>>? = null

    private fun refreshWeather() {
        AppLogger.log(logTag,"performWeatherUpdate")

        val canUseLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Without coarse location permission, weather loads with null coordinates and no location
        // is requested.
        if (!canUseLocation) {
            fetchWeatherForLocation(null)
            return
        }

        // Schnelle (bevorzuge: Ortsbestimmung per WiFi) Abfrage der aktuellen Position
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        // A single fresh fix is requested only when the view model asks for one. Its result
        // arrives later through onLocationChanged and can start a second load.
        if(viewModel.shouldUpdateLocation()) {
            locationManager.requestSingleUpdate(criteria, this, null)
        }

        // falls dann noch keine Abfrage möglich ist, wird die letzte bekannte Position verwendet
        // (ansonsten ist die Location = null)
        val bestProviderName = locationManager.getBestProvider(criteria, false)
        val currentLocation = locationManager.getLastKnownLocation(bestProviderName)
        // This load runs at once even when a fresh fix is pending, so the last known or null
        // position is shown first.
        fetchWeatherForLocation(currentLocation)
    }

    private fun loadWeatherIcon(iconName: String): Drawable? {
        // Icons are read from assets with a fixed naming pattern. For example, icon name abc opens
        // weather_icons/abc-2x.png.
        val fileName = "weather_icons/$iconName-2x.png"
        val assetManager = resources.assets
        val istr = assetManager.open(fileName)
        val drawable = Drawable.createFromStream(istr, null)
        istr.close()
        return drawable
    }

    @SuppressLint("SetTextI18n")
    private fun bindWeatherInformation(weatherInformation: WeatherInformation?) {
        // A null result leaves the view unchanged, still hidden if nothing has been bound yet.
        if (weatherInformation == null) {
            return
        }
        // The root view becomes visible on the first successful bind, since onCreateView creates
        // it as GONE.
        view?.visibility = View.VISIBLE

        val mainForecastInfo = weatherInformation.forecast.mainInfo
        val txtTemp = (requireView().findViewById<View>(R.id.txtTemp) as CustomFontTextView)
        // The temperature shows one decimal, so 12.34 becomes 12.3 °C. String.format uses the
        // default locale, so the decimal mark may be a comma.
        txtTemp.text = String.format("%.1f °C", mainForecastInfo.temp)

        // A long press on the temperature shows when the data was fetched.
        txtTemp.setOnLongClickListener {
            Snackbar.make(view!!, "Letzte Aktalisierung: ${weatherInformation.readableFetchDate}", Snackbar.LENGTH_SHORT).show()
            true
        }
        weatherInformation.forecast.weatherDescription?.let {
            // Only the first weather description chooses the icon. A null description list leaves
            // the current icon in place.
            val description = it.first()
            val drawable = loadWeatherIcon(description.icon)
            val imgIcon = (requireView().findViewById<View>(R.id.imgIcon) as AppCompatImageView)
            imgIcon.setImageDrawable(drawable)
        }

        val txtLocation = (requireView().findViewById<View>(R.id.txtLocation) as CustomFontTextView)
        txtLocation.text = weatherInformation.locationName
    }

    private fun fetchWeatherForLocation(location: Location?) {
        // A null location becomes null coordinates, which go to loadWeather unchanged.
        val coordinates = if(location == null) {
            null
        } else {
            Coordinates(location.latitude, location.longitude)
        }

        // Only the latest load is observed, and only SUCCESS results are bound; loading and error
        // states leave the view unchanged.
        weather?.removeObservers(this)
        weather = viewModel.loadWeather(coordinates)
        weather!!.observe(this, Observer { resource ->
            if (resource!!.status == Status.SUCCESS) {
                bindWeatherInformation(resource.data)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val app = activity!!.applicationContext

        val factory = WeatherModule.INSTANCE.createViewModelFactory(app)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives the
        // fragment's configuration changes.
        viewModel = ViewModelProviders.of(this, factory).get(WeatherViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The LocationManager is obtained here so it exists before onResume calls refreshWeather
        // and before onPause removes updates.
        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater.inflate(R.layout.weather_info_compact_fragment, container, false)
        // The root starts hidden, and bindWeatherInformation reveals it on the first successful
        // result.
        result.visibility = View.GONE
        return result
    }

    override fun onLocationChanged(location: Location?) {
        AppLogger.log(logTag,"onLocationChanged " + location)
        // The latitude and longitude may be null here, and a new load starts only when the
        // resulting coordinates report isValid.
        val coordinates = Coordinates(location?.latitude, location?.longitude)
        if (coordinates.isValid) {
            fetchWeatherForLocation(location)
        }
    }

    /**
     * Provider status changes are not acted on, so only onLocationChanged can start a load from a
     * location fix.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onPause() {
        // When location permission is held, any pending single-update request is cancelled while
        // the fragment is paused.
        if(LocationPermissions.hasLocationPermission(requireContext())) {
            locationManager.removeUpdates(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val date = Date()
        val txtDate = (requireView().findViewById<View>(R.id.txtDate) as CustomFontTextView)
        // The date is rewritten on every resume in the default locale's full style, so it stays
        // current after returning to the screen.
        val describedTxt = SimpleDateFormat.getDateInstance(SimpleDateFormat.FULL).format(date)
        txtDate.text = describedTxt

        // Every resume starts a new weather load.
        refreshWeather()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): CompactWeatherFragment {
            return CompactWeatherFragment()
        }
    }
}
