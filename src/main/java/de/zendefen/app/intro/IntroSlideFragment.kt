/*
 * Shows one intro slide: its title, its description and a drawable found by the image name. The
 * slide reaches the fragment only through the arguments bundle, so setSlide must run before the
 * view is created. Because the slide is kept as arguments, it also comes back when the system
 * re-creates the fragment.
 */
package de.zendefen.app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import de.bds.bielefeldapp.R
import de.zendefen.app.model.intros.IntroSlide

class IntroSlideFragment : Fragment() {
    private var slide: IntroSlide? = null

    companion object {

        fun newInstance(): IntroSlideFragment {
            return IntroSlideFragment()
        }
    }

    /**
     * Replaces the whole arguments bundle with one holding only the slide.
     */
    fun setSlide(introSlide: IntroSlide) {
        val args = Bundle()
        args.putParcelable("ARG_SLIDE", introSlide)
        arguments = args
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            // Without arguments the slide stays null, and the title and description get null text.
            slide = arguments!!.getParcelable("ARG_SLIDE")
        }
        val rootView = inflater.inflate(R.layout.intro_slide_fragment, container, false)

        rootView.findViewById<TextView>(R.id.txtTitle)!!.text = slide?.title
        rootView.findViewById<TextView>(R.id.txtDescription)!!.text = slide?.description

        val slideImageName = slide?.imageName
        // getIdentifier returns 0 when no drawable has that name, including when the name is null.
        val resID = rootView.getResources().getIdentifier(slideImageName, "drawable", rootView.context?.packageName)
        rootView.findViewById<AppCompatImageView>(R.id.slideImage)!!.setImageResource(resID)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
