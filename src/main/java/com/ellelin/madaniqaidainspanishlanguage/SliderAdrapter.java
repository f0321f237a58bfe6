package com.ellelin.madaniqaidainspanishlanguage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Feeds the ViewPager2 one page per SliderItem, in list order, each showing its drawable.
 */
public class SliderAdrapter extends RecyclerView.Adapter<SliderAdrapter.SliderViewHolder> {

    private List<SliderItem> sliderItems;

    /**
     * The start position is not kept here: Main2Activity moves the pager to it once the pages are set.
     */
    SliderAdrapter(List<SliderItem> sliderItems, Integer position) {
        this.sliderItems = sliderItems;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        holder.imageView.setImageResource(sliderItems.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlide);
        }
    }
}
